/*
 * Standalone program that writes a listing of the placeholder collections named in main to a text
 * file. For each class it builds an instance, prints an HTML category heading, an optional site
 * link and notes, then one brace-wrapped entry per simple and interactive placeholder, counting
 * them in a shared static total. It ends by printing the elapsed milliseconds and that total.
 */
package me.stst.placeholders.replacer;

import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;

public class PlaceholderLister {

	/**
	 * Incremented once per printed placeholder across every collection and read once at the end of
	 * main.
	 */
	private static int total = 0;

	public static void main(String[] args) {
		try {
			// Redirects System.out to a fixed file so every later println lands there; if the file
			// can't be opened, the trace is printed and output stays on the console.
			PrintStream writer = new PrintStream("C:/users/xy/placeholders.txt");
			System.setOut(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Timing starts after the redirect, so opening the file isn't counted.
		long start = System.currentTimeMillis();
		listPlaceholders(PAcidIsland.class);
		listPlaceholders(PAnimatedNames.class);
		listPlaceholders(PAnimatedTitle.class);
		listPlaceholders(PASkyBlock.class);
		listPlaceholders(PAutoRank.class);
		listPlaceholders(PBukkit.class);
		listPlaceholders(PBungee.class);
		listPlaceholders(PFeatherBoard.class);
		listPlaceholders(PGAListener.class);
		listPlaceholders(PJSONChat.class);
		listPlaceholders(PMActionBar.class);
		listPlaceholders(PNoteBlockAPI.class);
		listPlaceholders(PParticle.class);
		listPlaceholders(PPerfectBossBar.class);
		listPlaceholders(PPerformance.class);
		listPlaceholders(PPlayer.class);
		listPlaceholders(PProgressBar.class);
		listPlaceholders(PScriptFile.class);
		listPlaceholders(PSound.class);
		listPlaceholders(PStatistic.class);
		listPlaceholders(PSystem.class);
		listPlaceholders(PTCP.class);
		listPlaceholders(PTitleAdvanced.class);
		listPlaceholders(PTowny.class);
		listPlaceholders(PVault.class);
		listPlaceholders(PVoteParty.class);

		System.out.println("===================================================");
		System.out.println("Placeholder list generation completed in " + (System.currentTimeMillis() - start) + "ms");
		System.out.println("Total: " + total);
		System.out.println("===================================================");
	}

	private static void listPlaceholders(Class<? extends PlaceholderCollection> clazz) {
		PlaceholderCollection collection = null;
		// Only the first public constructor is used: a no-argument one is called bare, otherwise
		// it is passed false, whereas PlaceholderReplacer passes true.
		if (clazz.getConstructors()[0].getParameterCount() == 0) {
			try {
				collection = (PlaceholderCollection) clazz.getConstructors()[0].newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			try {
				collection = (PlaceholderCollection) clazz.getConstructors()[0].newInstance(false);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		System.out.println("<h1>" + collection.getCategory() + "</h1>");
		if (collection.getWebsite() != null) {
			System.out.println("Site: <a href=\"" + collection.getWebsite() + "\">" + collection.getWebsite() + "</a>");
		}
		if (collection.getNotes() != null) {
			System.out.println("Notes: " + collection.getNotes());
		}

		for (IPlaceholder placeholder : collection.getReplacer()) {
			System.out.println();
			System.out.println("{" + placeholder.getPlaceholder() + "}");
			total++;
		}
		for (IPlaceholderInteractive placeholderInteractive : collection.getInteractiveReplacer()) {
			System.out.println();
			// Angle brackets are escaped for HTML, so "player_statistic:<statistic>" prints as
			// {player_statistic:&lt;statistic&gt;}.
			System.out.println("{" + placeholderInteractive.getPlaceholderDes().replaceAll("<", "&lt;").replaceAll(">", "&gt;") + "}");
			total++;
		}
		System.out.println();
	}
}
