/*
 * Registers placeholder collections into static, name-keyed maps shared by every instance, and
 * replaces placeholders inside text. Constructing with setup true instantiates each collection,
 * skipping those whose named plugin isn't enabled. replaceString first evaluates <script:...> tags
 * with the nashorn JavaScript engine after recursively replacing placeholders inside them, then
 * replaces {name} tokens, resolving [name] tokens inside braces first. Finally the text passes
 * through each external replacer in list order.
 */
package me.stst.placeholders.replacer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlaceholderReplacer {
	protected static ScriptEngineManager scriptEngineManager = new ScriptEngineManager();
	/**
	 * Looked up once when the class loads and shared by every instance and every script
	 * evaluation.
	 */
	protected static ScriptEngine nashorn = scriptEngineManager.getEngineByName("nashorn");

	/**
	 * Keyed by whatever getPlaceholder returns; lookups lowercase the requested name, so only
	 * simple placeholders registered in lower case can match.
	 */
	protected static HashMap<String, IPlaceholder> replacer = new HashMap<>();
	protected static HashMap<String, IPlaceholderInteractive> interactiveReplacer = new HashMap<>();
	protected static List<PlaceholderCollection> collections = new ArrayList<PlaceholderCollection>();

	/**
	 * Iteration works on a snapshot, so adding a replacer while a replacement runs doesn't throw
	 * ConcurrentModificationException.
	 */
	protected static List<IExternalPlaceholderReplacer> externalPlaceholderReplacers = new CopyOnWriteArrayList<>();

	protected static PBungee pBungee;
	protected static PPortal pPortal;
	protected static PScriptFile pScriptFile;

	/**
	 * With setup false nothing is registered. Each setup run adds new instances to collections,
	 * and later registrations overwrite earlier ones under the same key.
	 */
	public PlaceholderReplacer(boolean setup) {
		if (setup) {
			placeholderCLoad(PAcidIsland.class, "AcidIsland");
			placeholderCLoad(PAnimatedNames.class, "AnimatedNames");
			placeholderCLoad(PAnimatedTitle.class, "AnimatedTitle");
			placeholderCLoad(PASkyBlock.class, "ASkyBlock");
			placeholderCLoad(PAutoRank.class, "Autorank");
			placeholderCLoad(PBukkit.class, null);
			pBungee = (PBungee) placeholderCLoad(PBungee.class, null);
			placeholderCLoad(PFeatherBoard.class, "FeatherBoard");
			placeholderCLoad(PGAListener.class, "GAListener");
			placeholderCLoad(PJSONChat.class, "JSONChat");
			placeholderCLoad(PMActionBar.class, "ActionBar");
			placeholderCLoad(PNoteBlockAPI.class, "NoteBlockAPI");
			placeholderCLoad(PParticle.class, null);
			placeholderCLoad(PPerfectBossBar.class, "PerfectBossBar");
			placeholderCLoad(PPerformance.class, null);
			placeholderCLoad(PPlayer.class, null);
			placeholderCLoad(PProgressBar.class, null);
			pScriptFile = (PScriptFile) placeholderCLoad(PScriptFile.class, null);
			// PPortal is not a PlaceholderCollection here, so it is constructed directly and never
			// enters the maps.
			pPortal = new PPortal();
			placeholderCLoad(PSound.class, null);
			placeholderCLoad(PStatistic.class, null);
			placeholderCLoad(PSystem.class, null);
			placeholderCLoad(PTCP.class, "AdvancedPortals");
			placeholderCLoad(PTitleAdvanced.class, "TitleAdvanced");
			placeholderCLoad(PTowny.class, "Towny");
			placeholderCLoad(PVault.class, "Vault");
			placeholderCLoad(PVoteParty.class, "VoteParty");
		}
	}

	/**
	 * Returns the registered instance, or null when the named plugin isn't enabled or construction
	 * throws; a null plugin means always load. The first public constructor is called with no
	 * arguments or with true. Entries overwrite existing keys, so load order decides which
	 * collection wins a clash.
	 */
	public PlaceholderCollection placeholderCLoad(final Class<? extends PlaceholderCollection> collection, String plugin) {
		if (plugin != null) {
			if (Bukkit.getPluginManager().isPluginEnabled(plugin)) {
				try {
					PlaceholderCollection reg;
					if (collection.getConstructors()[0].getParameterCount() == 0) {
						reg = (PlaceholderCollection) collection.getConstructors()[0].newInstance();
					} else {
						reg = (PlaceholderCollection) collection.getConstructors()[0].newInstance(true);
					}
					collections.add(reg);
					putReplacer(reg.getReplacer());
					putInteractiveReplacer(reg.getInteractiveReplacer());
					return reg;
				} catch (Exception ex) {
					ex.printStackTrace();
					return null;
				}
			} else {
				return null;
			}
		} else {
			try {
				PlaceholderCollection reg;
				if (collection.getConstructors()[0].getParameterCount() == 0) {
					reg = (PlaceholderCollection) collection.getConstructors()[0].newInstance();
				} else {
					reg = (PlaceholderCollection) collection.getConstructors()[0].newInstance(true);
				}
				collections.add(reg);
				putReplacer(reg.getReplacer());
				putInteractiveReplacer(reg.getInteractiveReplacer());
				return reg;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}
	}

	protected String requestReplacement(String placeholder, Player p) {
		Object ret = getMainReplacement(placeholder, p);
		if (ret != null) {
			return ret.toString();
		}
		return null;
	}

	protected Object getMainReplacement(String placeholder, Player p) {
		Object ret = null;
		try {
			// Simple placeholders are tried first; only on a miss is the text parsed as name:args.
			IPlaceholder temp = replacer.get(placeholder.toLowerCase());
			if (temp == null) {
				// The part before the first ':' is the interactive name, matched case-sensitively.
				// For "player_statistic:JUMP" the name is "player_statistic" and args are
				// ["JUMP"]; with no ':' indexOf gives -1, substring throws, and the catch below
				// yields null.
				IPlaceholderInteractive interactive = interactiveReplacer.get(placeholder.substring(0, placeholder.indexOf(':')));

				if (interactive != null) {
					String[] args = getArgs(placeholder);
					// Extra arguments are allowed; too few skips the call and leaves null.
					if (args.length >= interactive.getArgsCount()) {
						ret = interactive.getReplacement(p, args);
					}
				}
			} else {
				ret = temp.getReplacement(p);
			}
		} catch (NullPointerException | IllegalArgumentException | StringIndexOutOfBoundsException e) {
			// unknown or malformed placeholders yield no replacement
		}
		return ret;
	}

	/**
	 * String results are wrapped in double quotes so they can be used as literals in a script
	 * expression: "abc" becomes "\"abc\"", while numbers and booleans stay bare.
	 */
	protected String requestReplacementCondition(String placeholder, Player p) {
		Object ret = getMainReplacement(placeholder, p);
		if (ret != null && ret instanceof String) {
			return "\"" + ret.toString() + "\"";
		} else if (ret != null) {
			return ret.toString();
		} else {
			return null;
		}
	}

	private void putReplacer(List<IPlaceholder> relist) {
		for (IPlaceholder re : relist) {
			replacer.put(re.getPlaceholder(), re);
		}
	}

	private String[] getArgs(String placeholder) {
		// split drops trailing empty strings, so "name:x;;" gives ["x"], while "name:" gives a
		// single empty string.
		return placeholder.substring(placeholder.indexOf(':') + 1, placeholder.length()).split(";");
	}

	private void putInteractiveReplacer(List<IPlaceholderInteractive> relist) {
		for (IPlaceholderInteractive re : relist) {
			interactiveReplacer.put(re.getPlaceholder(), re);
		}
	}

	/**
	 * Unlike putReplacer, this keeps the existing entry on a duplicate key and reports it with
	 * false; the key is not lowercased.
	 */
	public boolean addPlaceholder(IPlaceholder pl) {
		if (replacer.containsKey(pl.getPlaceholder())) {
			return false;
		} else {
			replacer.put(pl.getPlaceholder(), pl);
			return true;
		}
	}

	@Deprecated
	public void addPlaceholderCollection(IPlaceholderCollection pl) {
		for (IPlaceholder plin : pl.getReplacer()) {
			this.addPlaceholder(plin);
		}
	}

	@Deprecated
	public String replaceCondition(String text, Player p) {

		// The lazy match ends at the first '>', so a script body can't contain '>';
		// "<script:'a'+'b'>" becomes ab.
		Pattern scpattern = Pattern.compile("<script:(.+?)>");
		Matcher scmatcher = scpattern.matcher(text);
		StringBuilder scbuilder = new StringBuilder();
		int j = 0;
		while (scmatcher.find()) {
			String replacement = null;
			String s = scmatcher.group().substring(scmatcher.group().indexOf(':') + 1, scmatcher.group().indexOf('>'));
			s = replaceString(s, p);
			try {
				replacement = Objects.toString(nashorn.eval(s), null);
			} catch (ScriptException ex) {
				ex.printStackTrace();
			}

			// When evaluation fails or yields null, the raw tag body is tried as a placeholder
			// name; if that also gives null the original tag is kept.
			if (replacement == null) {
				replacement = requestReplacementCondition(scmatcher.group(1), p);
			}
			scbuilder.append(text.substring(j, scmatcher.start()));
			if (replacement == null) {
				scbuilder.append(scmatcher.group(0));
			} else {
				scbuilder.append(replacement);
			}
			j = scmatcher.end();
		}
		scbuilder.append(text.substring(j, text.length()));
		text = scbuilder.toString();
		Pattern pattern = Pattern.compile("\\{(.+?)\\}");
		Matcher matcher = pattern.matcher(text);
		StringBuilder builder1 = new StringBuilder();
		int i = 0;
		while (matcher.find()) {
			String placeholder = matcher.group(1);
			String replacement;

			// Braces can't nest because the outer pattern stops at the first '}', so inner
			// placeholders use square brackets. For "{a_[b]}" with b giving "x", the outer lookup
			// is for "a_x"; an unresolved [b] is kept literally.
			if (matcher.group(1).contains("[") && matcher.group(1).contains("]")) {
				Pattern pattern1 = Pattern.compile("\\[(.+?)\\]");
				Matcher matcher1 = pattern1.matcher(matcher.group(1));
				StringBuilder builder11 = new StringBuilder();
				int k = 0;
				while (matcher1.find()) {
					replacement = requestReplacementCondition(matcher1.group(1), p);
					builder11.append(placeholder.substring(k, matcher1.start()));
					if (replacement == null) {
						builder11.append(matcher1.group(0));
					} else {
						builder11.append(replacement);
					}
					k = matcher1.end();
				}
				builder11.append(placeholder.substring(k));
				placeholder = builder11.toString();
			}
			replacement = requestReplacementCondition(placeholder, p);

			builder1.append(text.substring(i, matcher.start()));
			if (replacement == null) {
				builder1.append(matcher.group(0));
			} else {
				builder1.append(replacement);
			}
			i = matcher.end();
		}
		builder1.append(text.substring(i, text.length()));
		String ret = builder1.toString();
		// External replacers run after the built-in ones, each on the previous one's output.
		for (IExternalPlaceholderReplacer externalPlaceholder : externalPlaceholderReplacers) {
			ret = externalPlaceholder.replaceString(p, ret).toString();
		}
		return ret;
	}

	public String replaceString(String text, Player p) {
		Pattern scpattern = Pattern.compile("<script:(.+?)>");
		Matcher scmatcher = scpattern.matcher(text);
		StringBuilder scbuilder = new StringBuilder();
		int j = 0;
		while (scmatcher.find()) {
			String replacement = null;
			String s = scmatcher.group().substring(scmatcher.group().indexOf(':') + 1, scmatcher.group().indexOf('>'));
			// Placeholders inside the script are replaced first, through this same method, before
			// the engine sees it.
			s = replaceString(s, p);
			try {
				replacement = Objects.toString(nashorn.eval(s), null);
			} catch (ScriptException ex) {
				ex.printStackTrace();
			}

			if (replacement == null) {
				// When evaluation fails or yields null, the raw tag body is tried as a placeholder
				// name.
				replacement = requestReplacement(scmatcher.group(1), p);
			}
			// j marks the end of the previous tag, so the text between tags is copied unchanged.
			scbuilder.append(text.substring(j, scmatcher.start()));
			if (replacement == null) {
				scbuilder.append(scmatcher.group(0));
			} else {
				scbuilder.append(replacement);
			}
			j = scmatcher.end();
		}
		scbuilder.append(text.substring(j, text.length()));
		text = scbuilder.toString();
		Pattern pattern = Pattern.compile("\\{(.+?)\\}");
		Matcher matcher = pattern.matcher(text);
		StringBuilder builder1 = new StringBuilder();
		int i = 0;
		while (matcher.find()) {
			String placeholder = matcher.group(1);
			String replacement;

			// Inner [name] tokens are resolved first and spliced into the outer name before it is
			// looked up.
			if (matcher.group(1).contains("[") && matcher.group(1).contains("]")) {
				Pattern pattern1 = Pattern.compile("\\[(.+?)\\]");
				Matcher matcher1 = pattern1.matcher(matcher.group(1));
				StringBuilder builder11 = new StringBuilder();
				int k = 0;
				while (matcher1.find()) {
					replacement = requestReplacement(matcher1.group(1), p);
					builder11.append(placeholder.substring(k, matcher1.start()));
					if (replacement == null) {
						builder11.append(matcher1.group(0));
					} else {
						builder11.append(replacement);
					}
					k = matcher1.end();
				}
				builder11.append(placeholder.substring(k));
				placeholder = builder11.toString();
			}
			replacement = requestReplacement(placeholder, p);

			builder1.append(text.substring(i, matcher.start()));
			if (replacement == null) {
				// An unknown placeholder is left in place with its braces.
				builder1.append(matcher.group(0));
			} else {
				builder1.append(replacement);
			}
			i = matcher.end();
		}
		builder1.append(text.substring(i, text.length()));
		String ret = builder1.toString();
		// External replacers run last, in list order, each receiving the previous output.
		for (IExternalPlaceholderReplacer externalPlaceholder : externalPlaceholderReplacers) {
			ret = externalPlaceholder.replaceString(p, ret).toString();
		}
		return ret;
	}

	public PBungee getpBungee() {
		return pBungee;
	}

	/**
	 * Returns the live list itself, so adding to it registers an external replacer for all later
	 * replacements.
	 */
	public List<IExternalPlaceholderReplacer> getExternalPlaceholderReplacers() {
		return externalPlaceholderReplacers;
	}
	/**
	 * Null until a setup constructor has run, or if loading PScriptFile failed.
	 */
	public static PScriptFile getpScriptFile() {
		return pScriptFile;
	}
}
