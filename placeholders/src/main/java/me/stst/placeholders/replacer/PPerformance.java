package me.stst.placeholders.replacer;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

//**********************************************
//Do not edit Hier!
//*********************************************
public class PPerformance extends PlaceholderCollection{

	@Override
	public String getCategory() {
		return "Performance";
	}

	private static Object minecraftServer;
	private static Field recentTps;
	
	private Class<?> getNMSClass(String className) {
		String fullName = "net.minecraft.server." + this.getVersion() + className;
		Class<?> clazz = null;
		try {
			clazz = Class.forName(fullName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clazz;
	}

	private String getVersion() {
		String name = Bukkit.getServer().getClass().getPackage().getName();
		return name.substring(name.lastIndexOf('.') + 1) + ".";

	}

	public PPerformance() {
		replacer.add(new IPlaceholder() {

			@Override
			public Object getReplacement(Player player) {
				try{
					return getRecentTps()[2];
				}catch (Exception e){
					e.printStackTrace();
					Bukkit.getLogger().warning("Error while reflection, please report this example_dev");
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "tps";
			}
		});
		
		replacer.add(new IPlaceholder() {

			@Override
			public Object getReplacement(Player player) {
				try{
					return Math.round( getRecentTps()[2]* 10.0 )/10.0 ;
				}catch (Exception e){
					e.printStackTrace();
					Bukkit.getLogger().warning("Error while reflection, please report this example_dev");
					return null;
				}
			}

			@Override
			public String getPlaceholder() {
				return "tps_rounded";
			}
		});

		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return Bukkit.getServer().getTicksPerAnimalSpawns();
			}
			
			@Override
			public String getPlaceholder() {
				return "ticks_per_animal_spawn";
			}
		});
		
		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return Bukkit.getServer().getTicksPerMonsterSpawns();
			}
			
			@Override
			public String getPlaceholder() {
				return "ticks_per_monster_spawn";
			}
		});
		
		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return Runtime.getRuntime().freeMemory()/1048576;
			}
			
			@Override
			public String getPlaceholder() {
				return "runtime_free_memory";
			}
		});

		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return Runtime.getRuntime().maxMemory()/1048576;
			}
			
			@Override
			public String getPlaceholder() {
				return "runtime_max_memory";
			}
		});
		
		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return Runtime.getRuntime().availableProcessors();
			}
			
			@Override
			public String getPlaceholder() {
				return "runtime_available_processors";
			}
		});
		
		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return Runtime.getRuntime().totalMemory()/1048576;
			}
			
			@Override
			public String getPlaceholder() {
				return "runtime_total_memory";
			}
		});
		
		replacer.add(new IPlaceholder() {
			@Override
			public Object getReplacement(Player player) {
				return (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1048576;
			}
			
			@Override
			public String getPlaceholder() {
				return "runtime_used_memory";
			}
		});
	}

	public static double[] getRecentTps() throws NoSuchFieldException, IllegalAccessException {
		// get minecraft server instance
		if (minecraftServer == null) {
			Server server = Bukkit.getServer();
			Field consoleField = server.getClass().getDeclaredField("console");
			consoleField.setAccessible(true);
			minecraftServer = consoleField.get(server);
		}

		if (recentTps == null) {
			recentTps = minecraftServer.getClass().getSuperclass().getDeclaredField("recentTps");
			recentTps.setAccessible(true);
		}

		return (double[]) recentTps.get(minecraftServer);
	}

}
