// Stand-in for Minecraft's AbstractWidget: a box on a screen with its message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	public boolean active = true;
	public boolean visible = true;
	/**
	 * Position and size are final in this stub, while the game's widgets can be moved and resized.
	 */
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private Component message;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public boolean isMouseOver(double mouseX, double mouseY) {
		return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public final void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		if (visible) extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
	}

	protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

	protected abstract void updateWidgetNarration(NarrationElementOutput output);

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		// Accepts any event here, with no check of the button, of active or of the mouse position
		// as the game's widgets make.
		return true;
	}

	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		return false;
	}

	public boolean mouseReleased(MouseButtonEvent event) {
		return false;
	}
}
