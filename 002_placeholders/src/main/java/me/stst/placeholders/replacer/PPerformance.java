package me.stst.placeholders.replacer;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public class PPerformance extends PlaceholderCollection {

	private static Object minecraftServer;

	private static Field recentTps;

	public PPerformance() {
		replacer.add(new IPlaceholder() {

			public Object getReplacement(Player p) {
				try {
					return getRecentTps()[2];
				} catch (Exception e) {
					e.printStackTrace();
					Bukkit.getLogger().warning("Error while reflection, please report this stst99");
					return null;
				}
			}

			public String getPlaceholder() {
				return "tps";
			}
		});
		replacer.add(new IPlaceholder() {

			public Object getReplacement(Player p) {
				try {
					return Math.round(getRecentTps()[2] * 10) / 10.0;
				} catch (Exception e) {
					e.printStackTrace();
					Bukkit.getLogger().warning("Error while reflection, please report this stst99");
					return null;
				}
			}

			public String getPlaceholder() {
				return "tps_rounded";
			}
		});
		replacer.add(new IPlaceholder() {
	
			public Object getReplacement(Player p) {
				return Bukkit.getServer().getTicksPerAnimalSpawns();
			}
	
			public String getPlaceholder() {
				return "ticks_per_animal_spawn";
			}
		});
		replacer.add(new IPlaceholder() {
	
			public Object getReplacement(Player p) {
				return Bukkit.getServer().getTicksPerMonsterSpawns();
			}
	
			public String getPlaceholder() {
				return "ticks_per_monster_spawn";
			}
		});
		replacer.add(new IPlaceholder() {

			public Object getReplacement(Player p) {
				return Runtime.getRuntime().freeMemory() / 1048576;
			}

			public String getPlaceholder() {
				return "runtime_free_memory";
			}
		});
		replacer.add(new IPlaceholder() {

			public Object getReplacement(Player p) {
				return Runtime.getRuntime().maxMemory() / 1048576;
			}

			public String getPlaceholder() {
				return "runtime_max_memory";
			}
		});
		replacer.add(new IPlaceholder() {

			public Object getReplacement(Player p) {
				return Runtime.getRuntime().availableProcessors();
			}

			public String getPlaceholder() {
				return "runtime_available_processors";
			}
		});
		replacer.add(new IPlaceholder() {

			public Object getReplacement(Player p) {
				return Runtime.getRuntime().totalMemory() / 1048576;
			}

			public String getPlaceholder() {
				return "runtime_total_memory";
			}
		});
	}

	@Override
	public String getCategory() {
		return "Performance";
	}
	private Class<?> getNMSClass(String name) {
		String version = getVersion();
		String className = "net.minecraft.server." + version + name;
		Class<?> clazz = null;
		try {
			clazz = Class.forName(className);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clazz;
	}

	private String getVersion() {
		String name = Bukkit.getServer().getClass().getPackage().getName();
		String version = name.substring(name.lastIndexOf('.') + 1) + ".";
		return version;
	}

	public static double[] getRecentTps() throws NoSuchFieldException, IllegalAccessException {
		if (minecraftServer == null) {
			Server server = Bukkit.getServer();
			Field consoleField = server.getClass().getDeclaredField("console");
			consoleField.setAccessible(true);
			minecraftServer = consoleField.get(Bukkit.getServer());
		}
		if (recentTps == null) {
			recentTps = minecraftServer.getClass().getSuperclass().getDeclaredField("recentTps");
			recentTps.setAccessible(true);
		}
		return (double[]) recentTps.get(minecraftServer);
	}

}
