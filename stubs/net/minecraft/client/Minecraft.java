// Stand-in for the Minecraft client: its player, screens and HUD, key presses, ticks and frames; nothing is drawn on a real window.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	public static final int KEY_ESCAPE = 256;
	private static Minecraft instance;

	public final Font font = new Font();
	public final Gui gui = new Gui(this);
	public final int guiWidth;
	public final int guiHeight;
	public Player player;

	public Minecraft(int guiWidth, int guiHeight) {
		this.guiWidth = guiWidth;
		this.guiHeight = guiHeight;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	/** Runs the task on the client thread, which in this process is the caller's. */
	public void execute(Runnable task) {
		task.run();
	}

	public void tick() {
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** A key goes to the open screen, or else clicks the key mappings bound to it. */
	public void keyPress(int key) {
		if (gui.screen() != null) {
			gui.screen().keyPressed(key);
		} else {
			KeyMapping.click(key);
		}
	}

	/** One frame: the HUD elements, then the open screen, with the mouse at (mouseX, mouseY). */
	public GuiGraphicsExtractor extractFrame(int mouseX, int mouseY) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(guiWidth, guiHeight);
		for (HudElement element : HudElementRegistry.elements()) {
			element.extractRenderState(graphics, DeltaTracker.ZERO);
		}
		if (gui.screen() != null) {
			gui.screen().extractRenderState(graphics, mouseX, mouseY, 0.0f);
		}
		return graphics;
	}

	public void disconnect() {
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new ClientPacketListener(), this);
		gui.setScreen(null);
		player = null;
	}
}
