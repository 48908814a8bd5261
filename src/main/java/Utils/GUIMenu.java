/*
 * Builds a 27-slot admin chest menu and handles clicks in it. The menu has one icon per animal,
 * and each icon's lore shows that animal's Breedable.<Animal>.Enabled flag from the plugin config.
 * Exit and reload icons sit in the bottom row. The constructor stores the plugin in a static field
 * and registers the listener, so it must run before openGUI, which reads the config through that
 * field. Any click in a window with the menu's title is cancelled. A player with ab.admin who
 * clicks a known slot holding the expected material flips that animal's flag, saves the config and
 * reopens the menu so the lore shows the new state.
 */
package Utils;

import java.util.ArrayList;

import me.Ghoul.AutoBreeding.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The class keeps no instance state, because both fields are static. Every instance shares them,
 * and the last constructor call decides which plugin openGUI and onClick use.
 */
public class GUIMenu implements Listener {
    /**
     * This field is replaced on every openGUI call. The click handler works from the event's own
     * inventory and view, not from this field.
     */
    public static Inventory gui;
    
    /**
     * Both methods use this field for config reads and writes, saving, the chat prefix and the
     * reload call. It stays null until a GUIMenu is constructed, and openGUI fails on its first
     * config read if called before that.
     */
    static Main plugin;
    
    public GUIMenu(Main plugin){
       // The static field is assigned through the instance, so the value is visible to the static
       // openGUI.
       this.plugin = plugin;
       // Registration is what routes InventoryClickEvent to onClick. Each further instance
       // registers its own handler as well.
       Bukkit.getPluginManager().registerEvents(this, plugin);
    }
    
    /**
     * Flag values come from the in-memory config at call time, so a call right after a toggle
     * shows the new state. The player argument only receives the view and does not change what the
     * menu contains.
     */
    public static void openGUI(Player p){
        // Each call builds a fresh 27-slot inventory and overwrites the static gui field; onClick
        // knows the menu by its title. Slots 0 to 6 hold the animal toggles, 18 holds exit and 26
        // holds reload, and onClick relies on those exact slot numbers.
        gui = Bukkit.createInventory(null, 27, ChatColor.DARK_PURPLE + "Admin Panel");
        
        
        // Each animal icon is built in the same order: material, gold name, lore with the current
        // flag, hidden enchantment for the glint, then placement in its slot.
        ItemStack pig = new ItemStack(Material.PORKCHOP);
        ItemMeta pigMeta = pig.getItemMeta();
        
           pigMeta.setDisplayName(ChatColor.GOLD + "Pig Breeding");
         
           ArrayList<String> pigLore = new ArrayList<String>();
           pigLore.add(" ");
           pigLore.add(ChatColor.AQUA + "Enable/Disable");
           // The else-if re-reads the same key with the opposite test, so exactly one Currently
           // line is added. A key that is absent and has no default reads as false and shows
           // Disabled.
           if(plugin.getConfig().getBoolean("Breedable.Pig.Enabled")){
               pigLore.add(ChatColor.AQUA + "Currently: " + ChatColor.GREEN + "Enabled");
           }
           else if(!plugin.getConfig().getBoolean("Breedable.Pig.Enabled")){
               pigLore.add(ChatColor.AQUA + "Currently: " + ChatColor.RED + "Disabled");
           }
           pigMeta.setLore(pigLore);
           
           // A level-1 enchantment together with HIDE_ENCHANTS makes the icon glow without listing
           // the enchantment in its tooltip. The same two lines appear on every icon in the menu.
           pigMeta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
           pigMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
           pig.setItemMeta(pigMeta);
        
        // Slot 0 must keep holding PORKCHOP, because onClick checks both the slot and the material
        // before it toggles the pig flag.
        gui.setItem(0, pig);
          
              
          
          ItemStack cow = new ItemStack(Material.BEEF);
          ItemMeta cowMeta = cow.getItemMeta();
        
           cowMeta.setDisplayName(ChatColor.GOLD + "Cow Breeding");
         
           ArrayList<String> cowLore = new ArrayList<String>();
           cowLore.add(" ");
           cowLore.add(ChatColor.AQUA + "Enable/Disable");
           if(plugin.getConfig().getBoolean("Breedable.Cow.Enabled")){
               cowLore.add(ChatColor.AQUA + "Currently: " + ChatColor.GREEN + "Enabled");
           }
           else if(!plugin.getConfig().getBoolean("Breedable.Cow.Enabled")){
               cowLore.add(ChatColor.AQUA + "Currently: " + ChatColor.RED + "Disabled");
           }
           cowMeta.setLore(cowLore);
           
           cowMeta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
           cowMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
           cow.setItemMeta(cowMeta);
        
        // Slot 1 pairs with BEEF and the Breedable.Cow.Enabled key in onClick.
        gui.setItem(1, cow);
          
        
          
          ItemStack sheep = new ItemStack(Material.WHITE_WOOL);
          ItemMeta sheepMeta = sheep.getItemMeta();
        
           sheepMeta.setDisplayName(ChatColor.GOLD + "Sheep Breeding");
         
           ArrayList<String> sheepLore = new ArrayList<String>();
           sheepLore.add(" ");
           sheepLore.add(ChatColor.AQUA + "Enable/Disable");
           if(plugin.getConfig().getBoolean("Breedable.Sheep.Enabled")){
               sheepLore.add(ChatColor.AQUA + "Currently: " + ChatColor.GREEN + "Enabled");
           }
           else if(!plugin.getConfig().getBoolean("Breedable.Sheep.Enabled")){
               sheepLore.add(ChatColor.AQUA + "Currently: " + ChatColor.RED + "Disabled");
           }
           sheepMeta.setLore(sheepLore);
           
           sheepMeta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
           sheepMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
           sheep.setItemMeta(sheepMeta);
        
        // Slot 2 pairs with WHITE_WOOL and the Breedable.Sheep.Enabled key in onClick.
        gui.setItem(2, sheep);     
          
          
          
          ItemStack chicken = new ItemStack(Material.FEATHER);
          ItemMeta chickenMeta = chicken.getItemMeta();
        
           chickenMeta.setDisplayName(ChatColor.GOLD + "Chicken Breeding");
         
           ArrayList<String> chickenLore = new ArrayList<String>();
           chickenLore.add(" ");
           chickenLore.add(ChatColor.AQUA + "Enable/Disable");
           if(plugin.getConfig().getBoolean("Breedable.Chicken.Enabled")){
               chickenLore.add(ChatColor.AQUA + "Currently: " + ChatColor.GREEN + "Enabled");
           }
           else if(!plugin.getConfig().getBoolean("Breedable.Chicken.Enabled")){
               chickenLore.add(ChatColor.AQUA + "Currently: " + ChatColor.RED + "Disabled");
           }
           chickenMeta.setLore(chickenLore);
           
           chickenMeta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
           chickenMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
           chicken.setItemMeta(chickenMeta);
        
        // Slot 3 pairs with FEATHER and the Breedable.Chicken.Enabled key in onClick.
        gui.setItem(3, chicken);
          
          
        // The key for this icon is MooshroomCow, written as one word. onClick uses the same
        // spelling, so the lore and the toggle read and write one entry.
        ItemStack mcow = new ItemStack(Material.RED_MUSHROOM);
          ItemMeta mcowMeta = mcow.getItemMeta();
        
           mcowMeta.setDisplayName(ChatColor.GOLD + "Mooshroom Cow Breeding");
         
           ArrayList<String> mcowLore = new ArrayList<String>();
           mcowLore.add(" ");
           mcowLore.add(ChatColor.AQUA + "Enable/Disable");
           if(plugin.getConfig().getBoolean("Breedable.MooshroomCow.Enabled")){
               mcowLore.add(ChatColor.AQUA + "Currently: " + ChatColor.GREEN + "Enabled");
           }
           else if(!plugin.getConfig().getBoolean("Breedable.MooshroomCow.Enabled")){
               mcowLore.add(ChatColor.AQUA + "Currently: " + ChatColor.RED + "Disabled");
           }
           mcowMeta.setLore(mcowLore);
           
           mcowMeta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
           mcowMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
           mcow.setItemMeta(mcowMeta);
        
        // Slot 4 pairs with RED_MUSHROOM in onClick.
        gui.setItem(4, mcow);
          
          
          
          ItemStack bee = new ItemStack(Material.HONEYCOMB);
        ItemMeta beeMeta = bee.getItemMeta();
        
           beeMeta.setDisplayName(ChatColor.GOLD + "Bee Breeding");
         
           ArrayList<String> beeLore = new ArrayList<String>();
           beeLore.add(" ");
           beeLore.add(ChatColor.AQUA + "Enable/Disable");
           if(plugin.getConfig().getBoolean("Breedable.Bee.Enabled")){
               beeLore.add(ChatColor.AQUA + "Currently: " + ChatColor.GREEN + "Enabled");
           }
           else if(!plugin.getConfig().getBoolean("Breedable.Bee.Enabled")){
               beeLore.add(ChatColor.AQUA + "Currently: " + ChatColor.RED + "Disabled");
           }
           beeMeta.setLore(beeLore);
           
           beeMeta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
           beeMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
           bee.setItemMeta(beeMeta);
        
        // Slot 5 pairs with HONEYCOMB and the Breedable.Bee.Enabled key in onClick.
        gui.setItem(5, bee);
          
          
          
          ItemStack fox = new ItemStack(Material.SWEET_BERRIES);
          ItemMeta foxMeta = fox.getItemMeta();
        
           foxMeta.setDisplayName(ChatColor.GOLD + "Fox Breeding");
         
           ArrayList<String> foxLore = new ArrayList<String>();
           foxLore.add(" ");
           foxLore.add(ChatColor.AQUA + "Enable/Disable");
           if(plugin.getConfig().getBoolean("Breedable.Fox.Enabled")){
               foxLore.add(ChatColor.AQUA + "Currently: " + ChatColor.GREEN + "Enabled");
           }
           else if(!plugin.getConfig().getBoolean("Breedable.Fox.Enabled")){
               foxLore.add(ChatColor.AQUA + "Currently: " + ChatColor.RED + "Disabled");
           }
           foxMeta.setLore(foxLore);
           
           foxMeta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
           foxMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
           fox.setItemMeta(foxMeta);
        
        // Slot 6 pairs with SWEET_BERRIES and the Fox key. Slots 7 to 17 and 19 to 25 stay empty,
        // and a click there ends at the null-item return in onClick.
        gui.setItem(6, fox);
          
          
          //Extra Stuff
          
          ItemStack rl = new ItemStack(Material.PAPER);
        // The reload and exit icons read no config key, so their lore is fixed text that never
        // changes between openings.
        ItemMeta rlMeta = rl.getItemMeta();
        
           rlMeta.setDisplayName(ChatColor.GREEN + "Reload Config");
         
           ArrayList<String> rlLore = new ArrayList<String>();
           rlLore.add(" ");
           rlLore.add(ChatColor.AQUA + "Enable/Disable");
           rlMeta.setLore(rlLore);
           
           rlMeta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
           rlMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
           rl.setItemMeta(rlMeta);
        
        // Slot 26 is the last index of the 27 slots (0 to 26), the bottom-right corner. onClick
        // tests for this slot together with PAPER.
        gui.setItem(26, rl);      
            
            
            ItemStack exit = new ItemStack(Material.BARRIER);
            ItemMeta exitMeta = exit.getItemMeta();
        
           exitMeta.setDisplayName(ChatColor.RED + "Exit Menu");
         
           ArrayList<String> exitLore = new ArrayList<String>();
           exitLore.add(" ");
           exitLore.add(ChatColor.AQUA + "Enable/Disable");
           exitMeta.setLore(exitLore);
           
           exitMeta.addEnchant(Enchantment.DAMAGE_ALL, 1, true);
           exitMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
           exit.setItemMeta(exitMeta);
        
        // Slot 18 is 2 × 9, the first slot of the third row. onClick tests for it together with
        // BARRIER.
        gui.setItem(18, exit);
            
       
        // Opening a new inventory replaces whatever view the player had open. This is how the
        // reopen after a toggle refreshes the lore in place.
        p.openInventory(gui);
    }
    
    
    /**
     * This handler runs for every inventory click on the server, so the title test at its top is
     * what limits it to this menu.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e){
        // getWhoClicked returns a HumanEntity. The cast to Player gives access to hasPermission,
        // sendMessage and closeInventory below.
        Player p = (Player) e.getWhoClicked();
                        // Clicks are matched by the title of the open view, so every player's
                        // menu is recognised, not only the one that openGUI built last.
                        if(e.getView().getTitle().equals(ChatColor.DARK_PURPLE + "Admin Panel")){
                                    // Every click while the menu is open is cancelled, so no icon
                                    // can be taken out and no item put in, on an empty slot or by
                                    // a shift-click. This happens even when the player lacks the
                                    // admin permission.
                                    e.setCancelled(true);
                                // Clicks in the player's own inventory below the menu toggle
                                // nothing, whatever its slot numbers hold.
                                if(e.getClickedInventory() != e.getInventory()){
                                        // At this point the clicked inventory is the player's own,
                                        // so only clicks in the top menu reach the slot checks
                                        // below.
                                        return;
                                }
                                // An empty slot yields no item, and every later check calls
                                // getType or getItemMeta on it.
                                if(e.getCurrentItem() == null){
                                        return;
                                }
                                // These guards only stop the calls below from dereferencing
                                // missing data. The display name itself is never compared; only
                                // the slot and the material decide the action.
                                if(e.getCurrentItem().getItemMeta() == null){
                                        return;
                                }
                                if(e.getCurrentItem().getItemMeta().getDisplayName() == null){
                                        return;
                                }
            //Reload Config
            if(e.getSlot() == 26 && e.getCurrentItem().getType() == Material.PAPER){
                // Without ab.admin the click stays cancelled and nothing else happens. Each icon
                // below applies the same rule.
                if(p.hasPermission("ab.admin")){
                    // The confirmation is sent before the reload runs.
                    p.sendMessage(plugin.prefix + " " + ChatColor.AQUA + "Config Reload " + ChatColor.WHITE + "[" + ChatColor.GREEN + "SUCESS" + ChatColor.WHITE + "]");
                    // The reloading itself is left to the plugin method. The open menu is not
                    // rebuilt, so its lore keeps the values from when it was opened until it is
                    // reopened.
                    plugin.reloadConfigAndAnimalFoodMap();
                    
                }
            }
            
                // Each slot check is a separate if rather than an else-if. Since every check names
                // a different slot, at most one of them acts per click.
                if(e.getSlot() == 18 && e.getCurrentItem().getType() == Material.BARRIER){
                    if(p.hasPermission("ab.admin")){
                      // Closing the view ends the menu session. Nothing is saved here, because
                      // toggles save as they happen.
                      p.closeInventory();
                      
                    }
                }
                
            
            
            // Both the slot and the material must match, so a slot in this menu holding some other
            // item is ignored.
            if(e.getSlot() == 0 && e.getCurrentItem().getType() == Material.PORKCHOP){
                if(p.hasPermission("ab.admin")){
                    
                   // Worked case: Breedable.Pig.Enabled is false, so it becomes true, the config
                   // is saved, the player sees Enabled, and the rebuilt menu shows Currently:
                   // Enabled. A second click takes the else branch and reverses each step.
                   if(!plugin.getConfig().getBoolean("Breedable.Pig.Enabled")){
                       plugin.getConfig().set("Breedable.Pig.Enabled", true);
                       // Saving writes the change to the config file at once, so a later reload
                       // that reads the file back keeps it.
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Pig Auto Breeding: " + ChatColor.GREEN + "Enabled");
                       // Rebuilding the menu refreshes the Currently line.
                       openGUI(p);
                       
                       
                   }else if(plugin.getConfig().getBoolean("Breedable.Pig.Enabled")){
                       // This branch repeats the pattern in reverse: write false, save, announce
                       // Disabled, then rebuild the menu.
                       plugin.getConfig().set("Breedable.Pig.Enabled", false);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Pig Auto Breeding: " + ChatColor.RED + "Disabled");
                       openGUI(p);
                   } 
                }
                
            }
            
            
            // The cow toggle follows the pig pattern, using slot 1, BEEF and
            // Breedable.Cow.Enabled.
            if(e.getSlot() == 1 && e.getCurrentItem().getType() == Material.BEEF){
                if(p.hasPermission("ab.admin")){
                    
                   if(!plugin.getConfig().getBoolean("Breedable.Cow.Enabled")){
                       plugin.getConfig().set("Breedable.Cow.Enabled", true);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Cow Auto Breeding: " + ChatColor.GREEN + "Enabled");
                       openGUI(p);
                       
                       
                   }else if(plugin.getConfig().getBoolean("Breedable.Cow.Enabled")){
                       plugin.getConfig().set("Breedable.Cow.Enabled", false);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Cow Auto Breeding: " + ChatColor.RED + "Disabled");
                       openGUI(p);
                   } 
                }
                
            }
            
            
            // The sheep toggle uses slot 2, WHITE_WOOL and Breedable.Sheep.Enabled.
            if(e.getSlot() == 2 && e.getCurrentItem().getType() == Material.WHITE_WOOL){
                if(p.hasPermission("ab.admin")){
                    
                   if(!plugin.getConfig().getBoolean("Breedable.Sheep.Enabled")){
                       plugin.getConfig().set("Breedable.Sheep.Enabled", true);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Sheep Auto Breeding: " + ChatColor.GREEN + "Enabled");
                       openGUI(p);
                       
                       
                   }else if(plugin.getConfig().getBoolean("Breedable.Sheep.Enabled")){
                       plugin.getConfig().set("Breedable.Sheep.Enabled", false);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Sheep Auto Breeding: " + ChatColor.RED + "Disabled");
                       openGUI(p);
                   } 
                }
                
            }
            
            
            // The chicken toggle uses slot 3, FEATHER and Breedable.Chicken.Enabled.
            if(e.getSlot() == 3 && e.getCurrentItem().getType() == Material.FEATHER){
                if(p.hasPermission("ab.admin")){
                    
                   if(!plugin.getConfig().getBoolean("Breedable.Chicken.Enabled")){
                       plugin.getConfig().set("Breedable.Chicken.Enabled", true);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Chicken Auto Breeding: " + ChatColor.GREEN + "Enabled");
                       openGUI(p);
                       
                       
                   }else if(plugin.getConfig().getBoolean("Breedable.Chicken.Enabled")){
                       plugin.getConfig().set("Breedable.Chicken.Enabled", false);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Chicken Auto Breeding: " + ChatColor.RED + "Disabled");
                       openGUI(p);
                   } 
                }
                
            }
            
            
            // The mooshroom toggle uses slot 4, RED_MUSHROOM and the same MooshroomCow key that
            // openGUI reads for its lore.
            if(e.getSlot() == 4 && e.getCurrentItem().getType() == Material.RED_MUSHROOM){
                if(p.hasPermission("ab.admin")){
                    
                   if(!plugin.getConfig().getBoolean("Breedable.MooshroomCow.Enabled")){
                       plugin.getConfig().set("Breedable.MooshroomCow.Enabled", true);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Mooshroom Cow Auto Breeding: " + ChatColor.GREEN + "Enabled");
                       openGUI(p);
                       
                       
                   }else if(plugin.getConfig().getBoolean("Breedable.MooshroomCow.Enabled")){
                       plugin.getConfig().set("Breedable.MooshroomCow.Enabled", false);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Mooshroom Cow Auto Breeding: " + ChatColor.RED + "Disabled");
                       openGUI(p);
                   } 
                }
                
            }
            
            
            // The bee toggle uses slot 5, HONEYCOMB and Breedable.Bee.Enabled.
            if(e.getSlot() == 5 && e.getCurrentItem().getType() == Material.HONEYCOMB){
                if(p.hasPermission("ab.admin")){
                    
                   if(!plugin.getConfig().getBoolean("Breedable.Bee.Enabled")){
                       plugin.getConfig().set("Breedable.Bee.Enabled", true);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Bee Auto Breeding: " + ChatColor.GREEN + "Enabled");
                       openGUI(p);
                       
                       
                   }else if(plugin.getConfig().getBoolean("Breedable.Bee.Enabled")){
                       plugin.getConfig().set("Breedable.Bee.Enabled", false);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Bee Auto Breeding: " + ChatColor.RED + "Disabled");
                       openGUI(p);
                   } 
                }
                
            }
            
            
            // This is the last toggle. Adding an animal means adding an icon in openGUI and a
            // matching block here with the same slot, material and key.
            if(e.getSlot() == 6 && e.getCurrentItem().getType() == Material.SWEET_BERRIES){
                if(p.hasPermission("ab.admin")){
                    
                   if(!plugin.getConfig().getBoolean("Breedable.Fox.Enabled")){
                       plugin.getConfig().set("Breedable.Fox.Enabled", true);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Fox Auto Breeding: " + ChatColor.GREEN + "Enabled");
                       openGUI(p);
                       
                       
                   }else if(plugin.getConfig().getBoolean("Breedable.Fox.Enabled")){
                       plugin.getConfig().set("Breedable.Fox.Enabled", false);
                       plugin.saveConfig();
                       
                       p.sendMessage(plugin.prefix + " " + ChatColor.GOLD + "Fox Auto Breeding: " + ChatColor.RED + "Disabled");
                       openGUI(p);
                   } 
                }
                
            }
            
    }
    }
}
