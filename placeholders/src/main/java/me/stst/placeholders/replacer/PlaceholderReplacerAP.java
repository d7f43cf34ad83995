/*
 * Expands placeholders in text for a player and a portal in two passes. First each <script:...>
 * tag has its body expanded, run through the inherited nashorn engine and replaced by the result.
 * Then each {name} is resolved, with any [inner] names inside it resolved first. Single names go
 * through the inherited main replacements before the portal-specific pPortal lookup.
 * replaceCondition differs from replaceString only in using the condition lookup, which wraps
 * string values in double quotes, and each inherited external replacer is applied to the final
 * text in list order.
 */
package me.stst.placeholders.replacer;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptException;

import me.stst.advancedportals.main.Portal;

import org.bukkit.entity.Player;

public class PlaceholderReplacerAP extends PlaceholderReplacer
{
	public PlaceholderReplacerAP() {
		super(false);
	}
	/**
	 * Returns the replacement text for one bare placeholder name, or null when nothing resolves
	 * it. A main replacement counts only if its text differs from the name ignoring case; e.g.
	 * "Name" mapping to "name" is treated as unresolved and falls through to pPortal, whose
	 * non-null result is stringified.
	 */
	public String requestReplacement(String placeholder, Player player,
			Portal portal) {
		String org = placeholder;
		Object ret = getMainReplacement(placeholder, player);
		if(ret != null){
			placeholder = ret.toString();
		}
		// A name of "world" that stays unchanged is returned as "world" itself instead of
		// consulting pPortal or yielding null, so the caller substitutes the literal word.
		if(org.equalsIgnoreCase(placeholder) && !placeholder.equalsIgnoreCase("world"))
		{
			ret = pPortal.getReplacement(placeholder,  portal,  player);
			if(ret != null){
				return ret.toString();
			}else{
				return null;
			}
		}
		else return placeholder;
	}
	
	/**
	 * Like requestReplacement, but a main replacement that is a String is wrapped in double
	 * quotes, e.g. Steve becomes "Steve", while other values such as numbers are inserted bare;
	 * pPortal results are not quoted.
	 */
	public String requestReplacementCondition(String placeholder, Player player,
			Portal portal) {
		String org = placeholder;
		Object ret = getMainReplacement(placeholder, player);
		if(ret != null && ret instanceof String){
			placeholder = "\"" + ret.toString() + "\"";
		}else if(ret != null){
			placeholder = ret.toString();
		}
		if(org.equalsIgnoreCase(placeholder) && !placeholder.equalsIgnoreCase("world"))
		{
			ret = pPortal.getReplacement(placeholder,  portal,  player);
			if(ret != null){
				return ret.toString();
			}else{
				return null;
			}
		}
		else return placeholder;
	}
	
	public String replaceCondition(String text, Player player, Portal portal) {
		// The pattern is non-greedy, so each tag ends at the first '>' and a body cannot contain
		// '>'; e.g. "<script:1+{x}>" yields the body "1+{x}".
		Pattern scpattern = Pattern.compile("<script:(.+?)>");
		Matcher scmatcher = scpattern.matcher(text);
		StringBuilder scbuilder = new StringBuilder();
		int scLastEnd = 0;
		while(scmatcher.find()) {
		   String replacement = null;
		   String s = scmatcher.group().substring(scmatcher.group().indexOf(':') + 1, scmatcher.group().indexOf('>'));
		   // Placeholders in the body are expanded with the unquoted replaceString, not the
		   // condition variant, before the script is evaluated.
		   s = replaceString(s, player, portal);
		   try {
				// A ScriptException is printed and leaves replacement null; a script that
				// evaluates to null also yields null here.
				replacement = Objects.toString(nashorn.eval(s), null);
			} catch (ScriptException ex) {
				ex.printStackTrace();
			}
		   // If the script gives nothing, the raw body is tried as a placeholder name; if that
		   // also fails the whole tag is copied unchanged.
		   if(replacement == null)
               replacement = requestReplacementCondition(scmatcher.group(1), player, portal);
		   scbuilder.append(text.substring(scLastEnd, scmatcher.start()));
		   if(replacement == null){
			   scbuilder.append(scmatcher.group(0));
		   }
		   else scbuilder.append(replacement);
		   scLastEnd = scmatcher.end();
		}
		// Copies the text after the last tag; with no tags this reproduces the input.
		scbuilder.append(text.substring(scLastEnd, text.length()));
		text = scbuilder.toString();
		Pattern pattern = Pattern.compile("\\{(.+?)\\}");

		Matcher matcher = pattern.matcher(text);
		StringBuilder result = new StringBuilder();
		int lastEnd = 0;
		while(matcher.find()) {
		   String replacement = null;
		   String placeholder = matcher.group(1);
		   // Names containing both brackets get each [inner] part resolved first and spliced in,
		   // e.g. {top_[rank]} with rank resolving to 3 is looked up as top_3; unresolved inner
		   // parts keep their brackets. In this condition variant a String inner value is spliced
		   // in quoted.
		   if(matcher.group(1).contains("[") && matcher.group(1).contains("]")){
			   Pattern bracketPattern = Pattern.compile("\\[(.+?)\\]");
			   Matcher bracketMatcher = bracketPattern.matcher(matcher.group(1));
			   StringBuilder innerResult = new StringBuilder();
			   int innerLastEnd = 0;
			   while(bracketMatcher.find()) {
				   replacement = requestReplacementCondition(bracketMatcher.group(1), player, portal);
				   innerResult.append(placeholder.substring(innerLastEnd, bracketMatcher.start()));
				   if(replacement == null){
					   innerResult.append(bracketMatcher.group(0));
				   }
				   else innerResult.append(replacement);
				   innerLastEnd = bracketMatcher.end();
			   }
			   innerResult.append(placeholder.substring(innerLastEnd));
			   placeholder = innerResult.toString();
		   }
		   replacement = requestReplacementCondition(placeholder, player, portal);
		   result.append(text.substring(lastEnd, matcher.start()));
		   // Unresolved placeholders are copied with their braces, keeping the original text.
		   if(replacement == null){
			   result.append(matcher.group(0));
		   }
		   else result.append(replacement);
		   lastEnd = matcher.end();
		}
		result.append(text.substring(lastEnd, text.length()));
		String ret = result.toString();
		// External replacers run last, each on the previous one's output, so they see text already
		// expanded here.
		for(IExternalPlaceholderReplacer externalPlaceholder : externalPlaceholderReplacers){
			ret = externalPlaceholder.replaceString(player, ret).toString();
		}
		return ret;
	}
	/**
	 * Same two-pass expansion as replaceCondition but through requestReplacement, so string values
	 * are inserted without quotes.
	 */
	public String replaceString(String text, Player player, Portal portal) {
		Pattern scpattern = Pattern.compile("<script:(.+?)>");
		Matcher scmatcher = scpattern.matcher(text);
		StringBuilder scbuilder = new StringBuilder();
		int scLastEnd = 0;
		while(scmatcher.find()) {
		   String replacement = null;
		   String s = scmatcher.group().substring(scmatcher.group().indexOf(':') + 1, scmatcher.group().indexOf('>'));
		   s = replaceString(s, player, portal);
		   try {
				replacement = Objects.toString(nashorn.eval(s), null);
			} catch (ScriptException ex) {
				ex.printStackTrace();
			}
		   if(replacement == null)
               replacement = requestReplacement(scmatcher.group(1), player, portal);
		   scbuilder.append(text.substring(scLastEnd, scmatcher.start()));
		   if(replacement == null){
			   scbuilder.append(scmatcher.group(0));
		   }
		   else scbuilder.append(replacement);
		   scLastEnd = scmatcher.end();
		}
		scbuilder.append(text.substring(scLastEnd, text.length()));
		text = scbuilder.toString();
		Pattern pattern = Pattern.compile("\\{(.+?)\\}");

		Matcher matcher = pattern.matcher(text);
		StringBuilder result = new StringBuilder();
		int lastEnd = 0;
		while(matcher.find()) {
		   String replacement = null;
		   String placeholder = matcher.group(1);
		   if(matcher.group(1).contains("[") && matcher.group(1).contains("]")){
			   Pattern bracketPattern = Pattern.compile("\\[(.+?)\\]");
			   Matcher bracketMatcher = bracketPattern.matcher(matcher.group(1));
			   StringBuilder innerResult = new StringBuilder();
			   int innerLastEnd = 0;
			   while(bracketMatcher.find()) {
				   replacement = requestReplacement(bracketMatcher.group(1), player, portal);
				   innerResult.append(placeholder.substring(innerLastEnd, bracketMatcher.start()));
				   if(replacement == null){
					   innerResult.append(bracketMatcher.group(0));
				   }
				   else innerResult.append(replacement);
				   innerLastEnd = bracketMatcher.end();
			   }
			   innerResult.append(placeholder.substring(innerLastEnd));
			   placeholder = innerResult.toString();
		   }
		   replacement = requestReplacement(placeholder, player, portal);
		   result.append(text.substring(lastEnd, matcher.start()));
		   if(replacement == null){
			   result.append(matcher.group(0));
		   }
		   else result.append(replacement);
		   lastEnd = matcher.end();
		}
		result.append(text.substring(lastEnd, text.length()));
		String ret = result.toString();
		for(IExternalPlaceholderReplacer externalPlaceholder : externalPlaceholderReplacers){
			ret = externalPlaceholder.replaceString(player, ret).toString();
		}
		return ret;
	}
}
