package me.stst.placeholders.replacer;

import java.util.HashMap;
import java.util.Map;

import javax.script.ScriptException;

import me.stst.placeholders.Main;

import org.bukkit.entity.Player;

public class PScriptFile extends PlaceholderCollection {

	private Map<String, String> scriptFiles = new HashMap<>();

	public PScriptFile() {
		super();

		interactives.add(new IPlaceholderInteractive() {
			@Override
			public Object getReplacement(Player player, String[] args) {
				// An unknown name or a failing script yields null.
				String script = scriptFiles.get(args[0]);
				if (script == null) {
					return null;
				}
				try {
					// Placeholders are expanded before eval: "var n =
					// {runtime_available_processors}\nn * 2" on four processors becomes "var n =
					// 4\nn * 2" and evaluates to 8.
					return PlaceholderReplacer.nashorn.eval(Main.getReplacer().replaceString(script, player));
				} catch (ScriptException ex) {
					ex.printStackTrace();
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "script_file";
			}

			@Override
			public int getArgsCount() {
				return 1;
			}

			@Override
			public String getPlaceholderDes() {
				return "script_file:<file name>";
			}
		});
	}

	public void setScriptFiles(Map<String, String> scriptFiles) {
		// The whole map is replaced, so a reload drops scripts whose files are gone.
		this.scriptFiles = scriptFiles;
	}

	@Override
	public String getCategory() {
		return "ScriptFile";
	}
}
