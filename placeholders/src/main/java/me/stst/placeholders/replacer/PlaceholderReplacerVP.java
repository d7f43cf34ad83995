/*
 * Expands placeholders in text for a player and a vote command, in the same two passes as the
 * portal replacer: <script:...> tags evaluated by the inherited nashorn engine, then {name}
 * placeholders, then each inherited external replacer in list order. Names are looked up in the
 * inherited replacer map by lowercase key, and one name is special-cased to the command's
 * description. Unlike the portal variant, {name} placeholders here get no [inner] substitution.
 */
package me.stst.placeholders.replacer;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptException;

import me.stst.voteparty.Command;

import org.bukkit.entity.Player;

public class PlaceholderReplacerVP extends PlaceholderReplacer{

	public PlaceholderReplacerVP() {
		super(false);
	}

	/**
	 * Returns the replacement for one name, or null when unresolved. A NullPointerException from
	 * the chained call (for example when get returns null or the value is null) or an
	 * IllegalArgumentException is swallowed and leaves the name as it was.
	 */
	public String requestReplacement(String placeholder, Player player, Command command) {
		String org = placeholder;
		try{
			placeholder = replacer.get(placeholder.toLowerCase()).getReplacement(player).toString();	
		}catch(NullPointerException | IllegalArgumentException e){
		}
		// Compared case-sensitively against the text after the lookup, so a name written in
		// another case does not get the command description.
		if(placeholder.equals("voteparty_free_command_description")){
			placeholder = command.getDescription();
		}
		// Names that stay unchanged, ignoring case, return null, except "world", which comes back
		// as itself.
		if(org.equalsIgnoreCase(placeholder) && !placeholder.equalsIgnoreCase("world"))
			return null;
		else return placeholder;
	}

	/**
	 * Condition variant: String values are wrapped in double quotes and others inserted via
	 * toString. The lookup result is kept without calling toString, so a null value leaves ret
	 * null instead of throwing.
	 */
	public String requestReplacementCondition(String placeholder, Player player, Command command) {
		String org = placeholder;
		Object ret = null;
		try{
			ret = replacer.get(placeholder.toLowerCase()).getReplacement(player);	
		}catch(NullPointerException | IllegalArgumentException e){
		}
		// The description is set before ret is applied, so a non-null lookup result overrides it,
		// and the description itself is not quoted.
		if(placeholder.equals("voteparty_free_command_description")){
			placeholder = command.getDescription();
		}
		if(ret != null && ret instanceof String){
			placeholder = "\"" + ret.toString() + "\"";
		}else if(ret != null){
			placeholder = ret.toString();
		}
		if(org.equalsIgnoreCase(placeholder) && !placeholder.equalsIgnoreCase("world"))
			return null;
		else return placeholder;
	}

	public String replaceCondition(String text, Player player, Command command) {
		Pattern scpattern = Pattern.compile("<script:(.+?)>");
		Matcher scmatcher = scpattern.matcher(text);
		StringBuilder scbuilder = new StringBuilder();
		int scLastEnd = 0;
		while(scmatcher.find()) {
		   String replacement = null;
		   String s = scmatcher.group().substring(scmatcher.group().indexOf(':') + 1, scmatcher.group().indexOf('>'));
		   // As in the portal replacer, body placeholders are expanded with replaceString before
		   // the script runs; a failed or null script falls back to treating the body as a name,
		   // else the tag stays as written.
		   s = replaceString(s, player, command);
		   try {
				replacement = Objects.toString(nashorn.eval(s), null);
			} catch (ScriptException ex) {
				ex.printStackTrace();
			}
		   if(replacement == null)
               replacement = requestReplacementCondition(scmatcher.group(1), player, command);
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
        // Each non-greedy {name} match is resolved whole; any brackets inside are passed through
        // as part of the name.
        while(matcher.find()) {
        	String replacement = requestReplacementCondition(matcher.group(1), player, command);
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

	/**
	 * Same as replaceCondition but with the unquoted lookup.
	 */
	public String replaceString(String text, Player player, Command command) {
		Pattern scpattern = Pattern.compile("<script:(.+?)>");
		Matcher scmatcher = scpattern.matcher(text);
		StringBuilder scbuilder = new StringBuilder();
		int scLastEnd = 0;
		while(scmatcher.find()) {
		   String replacement = null;
		   String s = scmatcher.group().substring(scmatcher.group().indexOf(':') + 1, scmatcher.group().indexOf('>'));
		   s = replaceString(s, player, command);
		   try {
				replacement = Objects.toString(nashorn.eval(s), null);
			} catch (ScriptException ex) {
				ex.printStackTrace();
			}
		   if(replacement == null)
               replacement = requestReplacement(scmatcher.group(1), player, command);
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
        	String replacement = requestReplacement(matcher.group(1), player, command);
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
