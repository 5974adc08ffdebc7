package galrodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Horse.Variant;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CaballitoTest{

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	/**
	 * Tests that enable a second time assign a new Server first, because recipes, players and
	 * horses pile up on one instance.
	 */
	Server server = new Server();
	/**
	 * Set by enable; holding only Caballito.General, it shows broadcasts and the usage text
	 * without set.
	 */
	Player bob;

	/**
	 * Resolved against the working directory, so tests must run from the project root.
	 */
	static String defaults() throws Exception{
		return new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), "UTF-8");
	}

	String config() throws Exception{
		return new String(Files.readAllBytes(new File(plugins.getRoot(), "Caballito/config.yml").toPath()), "UTF-8");
	}

	void write(String config) throws Exception{
		new File(plugins.getRoot(), "Caballito").mkdirs();
		Files.write(new File(plugins.getRoot(), "Caballito/config.yml").toPath(), config.getBytes("UTF-8"));
	}

	/**
	 * The data folder becomes Caballito under the temporary root; bob joins before alice, so he is
	 * first among online players.
	 */
	Player enable(String... permissions) throws Exception{
		server.load(plugins.getRoot());
		bob = server.join("bob", "Caballito.General");
		return server.join("alice", permissions);
	}

	/**
	 * The added stack is the first one, which the stub Player treats as the item in hand.
	 */
	Player holding(Material item, int amount, String... permissions) throws Exception{
		Player player = enable(permissions);
		player.getInventory().addItem(new ItemStack(item, amount));
		return player;
	}

	/**
	 * Colour codes are already stripped by the stub sender; here only the plug-in prefix is
	 * removed.
	 */
	String send(CommandSender sender, String label, String... args){
		sender.messages.clear();
		server.dispatch(sender, label, args);
		return String.join("\n", sender.messages).replace("[Caballito] ", "");
	}

	@Test
	public void enableWritesConfigAddsRecipesAndCommand() throws Exception{
		Player alice = enable("Caballito.General");
		assertEquals(defaults(), config());
		assertEquals("[1 SADDLE [LLL, L L, I I] {L=LEATHER, I=IRON_INGOT}, 1 NAME_TAG [  S,  P , I  ] {S=STRING, P=PAPER, I=INK_SACK}, "
				+ "1 IRON_BARDING [  I, III, IWI] {I=IRON_INGOT, W=WOOL}, 1 GOLD_BARDING [  G, GGG, GWG] {G=GOLD_INGOT, W=WOOL}, "
				+ "1 DIAMOND_BARDING [  D, DDD, DWD] {D=DIAMOND, W=WOOL}]", server.recipes.toString());
		// The alias ca behaves like caballito; alice lacks Caballito.Set, so set is absent from
		// the usage.
		assertEquals("Usage: /caballito <skeleton/zombie/costs/help>", send(alice, "caballito"));
		assertEquals("Usage: /caballito <skeleton/zombie/costs/help>", send(alice, "ca"));
	}

	@Test
	public void badConfigDisablesPlugin() throws Exception{
		final List<String> log = new ArrayList<String>();
		Logger.getLogger("Caballito").addHandler(new Handler(){
			public void publish(LogRecord record){
				log.add(record.getMessage());
			}

			public void flush(){
			}

			public void close(){
			}
		});
		// One config names a material the enum lacks; the other drops the zombie cost item, so its
		// lookup finds nothing.
		for(String broken : new String[]{defaults().replace("BONE", "BONES"), defaults().replace("Item: ROTTEN_FLESH", "")}){
			server = new Server();
			write(broken);
			Player alice = enable("Caballito.General");
			// The error is expected as the second record logged during enable.
			assertEquals("Error in config.yml.", log.get(1));
			assertFalse(server.plugin.enabled);
			// The stub never removes recipes, so this passes only if enabling stops before adding
			// any.
			assertTrue(server.recipes.isEmpty());
			assertEquals("Unknown command.", send(alice, "ca"));
			// Cleared so the next broken config's error lands at index 1 again.
			log.clear();
		}
	}

	@Test
	public void invokePaysAndSpawnsHorse() throws Exception{
		// 12 bone minus 10 for the skeleton leaves the 2 checked below; 10 rotten flesh pay
		// exactly, so that stack vanishes.
		Player alice = holding(Material.BONE, 12, "Caballito.General");
		alice.getInventory().addItem(new ItemStack(Material.ROTTEN_FLESH, 10));
		assertEquals(":D Enjoy your new skeleton horse!", send(alice, "caballito", "skeleton"));
		assertEquals(":D Enjoy your new zombie horse!", send(alice, "caballito", "zombie"));
		assertEquals("[2 BONE]", alice.getInventory().toString());
		// bob's messages are read raw, so the prefix stays.
		assertEquals("[[Caballito] alice has invoked a skeleton horse!, [Caballito] alice has invoked a zombie horse!]", bob.messages.toString());
		assertEquals(Variant.SKELETON_HORSE, server.world.horses.get(0).variant);
		assertEquals(Variant.UNDEAD_HORSE, server.world.horses.get(1).variant);
		for(Horse horse : server.world.horses){
			assertEquals(Material.SADDLE, horse.saddle.getType());
			assertSame(alice, horse.owner);
			assertSame(alice, horse.passenger);
			assertTrue(horse.maxHealth >= 15 && horse.maxHealth <= 30);
		}
		// The stub World counts one per playEffect call: 5382 SMOKE calls per invocation.
		assertEquals(2 * 5382, (int)server.world.effects.get(Effect.SMOKE));
		assertEquals(2, server.world.lightning);
		assertTrue(server.world.storm);
	}

	@Test
	public void invokeWithoutPaying() throws Exception{
		Player alice = holding(Material.BONE, 9, "Caballito.General");
		// 9 of 10 bone fails, and with no rotten flesh so does the zombie; nothing is taken.
		assertEquals("Error: You must pay 10 BONE.", send(alice, "ca", "skeleton"));
		assertEquals("Error: You must pay 10 ROTTEN_FLESH.", send(alice, "ca", "zombie"));
		assertEquals("[9 BONE]", alice.getInventory().toString());
		assertTrue(server.world.horses.isEmpty());
		server = new Server();
		// With Caballito.Free the same 9 bone buy both horses and stay untouched.
		alice = holding(Material.BONE, 9, "Caballito.General", "Caballito.Free");
		send(alice, "ca", "skeleton");
		send(alice, "ca", "zombie");
		assertEquals("[9 BONE]", alice.getInventory().toString());
		assertEquals(2, server.world.horses.size());
	}

	@Test
	public void flagsOff() throws Exception{
		// Every true in the defaults becomes false; the asserts below expect no saddle, owner,
		// rider, effects, weather, broadcast or recipes.
		write(defaults().replace("true", "false"));
		Player alice = holding(Material.BONE, 10, "Caballito.General");
		send(alice, "ca", "skeleton");
		Horse horse = server.world.horses.get(0);
		assertNull(horse.saddle);
		assertNull(horse.owner);
		assertNull(horse.passenger);
		assertTrue(server.world.effects.isEmpty());
		assertEquals(0, server.world.lightning);
		assertFalse(server.world.storm);
		assertTrue(bob.messages.isEmpty());
		assertTrue(server.recipes.isEmpty());
	}

	@Test
	public void costs() throws Exception{
		// The listing lowercases material names, unlike the error and set replies.
		assertEquals("Skeleton horse: 10 bone.\nZombie horse: 10 rotten_flesh.", send(enable("Caballito.General"), "ca", "costs"));
		assertEquals("You can invoke horses for free!\nSkeleton horse: 10 bone.\nZombie horse: 10 rotten_flesh.",
				send(server.join("carol", "Caballito.General", "Caballito.Free"), "ca", "costs"));
	}

	@Test
	public void setCosts() throws Exception{
		Player alice = holding(Material.DIAMOND, 3, "Caballito.General", "Caballito.Set");
		assertEquals("Now, invoking a skeleton horse costs 3 DIAMOND.", send(alice, "ca", "set", "skeleton"));
		// The saved YAML keeps block style, two-space indent and key order, and the zombie section
		// is unchanged.
		assertTrue(config().contains("Skeleton:\n  Item: DIAMOND\n  Amount: 3\nZombie:\n  Item: ROTTEN_FLESH\n"));
		assertEquals("Now, invoking a zombie horse costs 3 DIAMOND.", send(alice, "ca", "set", "zombie"));
		assertTrue(config().contains("Zombie:\n  Item: DIAMOND\n  Amount: 3\n"));
		assertEquals("Usage: /caballito set <skeleton/zombie>", send(alice, "ca", "set", "horse"));
		assertEquals("Usage: /caballito set <skeleton/zombie>", send(alice, "ca", "set"));
		Player carol = server.join("carol", "Caballito.General", "Caballito.Set");
		// carol's empty inventory gives AIR in hand, which counts as no item.
		assertEquals("Error: You must have an item in hand.", send(carol, "ca", "set", "skeleton"));
		assertEquals("Error: You must have an item in hand.", send(carol, "ca", "set", "zombie"));
		assertEquals("Error: You do not have permission.", send(bob, "ca", "set", "skeleton"));
	}

	@Test
	public void usageAndHelp() throws Exception{
		Player alice = enable("Caballito.General", "Caballito.Set");
		String help = "You can invoke a special horse by using \"/caballito <skeleton/zombie>\". Doing it has a cost in items. "
				+ "You can check these costs (or check if you can invoke for free) by using \"/caballito costs\".";
		assertEquals("Usage: /caballito <skeleton/zombie/costs/set/help>", send(alice, "ca"));
		assertEquals("Usage: /caballito <skeleton/zombie/costs/set/help>", send(alice, "ca", "horse"));
		assertEquals("Usage: /caballito <skeleton/zombie/costs/help>", send(bob, "ca", "horse"));
		assertEquals(help + " Also, you can use \"/caballito set <skeleton/zombie>\" for establishing the item you're holding as invocation cost.",
				send(alice, "ca", "help"));
		assertEquals(help, send(bob, "ca", "help"));
	}

	@Test
	public void onlyPlayersWithPermission() throws Exception{
		Player alice = enable();
		// A plain CommandSender is not a Player, so it is refused.
		assertEquals("Error: You are not a player.", send(new CommandSender("CONSOLE"), "caballito"));
		assertEquals("Error: You do not have permission.", send(alice, "caballito", "costs"));
	}
}
