// Stand-in for the client's GUI: the open screen and the HUD's hidden flag (F1).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
	public final Hud hud = new Hud();
	private final Minecraft minecraft;
	private Screen screen;

	public Gui(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** Opens the screen with the window's size, font and client, and runs its init(). */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(minecraft, minecraft.guiWidth, minecraft.guiHeight);
		}
	}

	public Screen screen() {
		return screen;
	}

	public static class Hud {
		private boolean hidden;

		public boolean isHidden() {
			return hidden;
		}

		public void setHidden(boolean hidden) {
			this.hidden = hidden;
		}
	}
}
