package garvotix.fantasticchat.events;

import garvotix.fantasticchat.Main;
import garvotix.fantasticchat.utils.FormatUtil;
import garvotix.fantasticchat.utils.MessageColors;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    private Main main;
    private FormatUtil formatUtil;

    public ChatListener(Main main){
        this.main = main;
    }

    @EventHandler
    public void onEvent(AsyncPlayerChatEvent event){

        formatUtil = new FormatUtil(main);
        Player player = event.getPlayer();

        String message = event.getMessage();
        // The stored color and format codes are translated and put in front of the text, so the
        // player's own color and format apply to the whole message; codes typed in it stay as typed.
        event.setMessage(MessageColors.Apply(formatUtil.apply(player.getUniqueId().toString())) + message);

    }

}
