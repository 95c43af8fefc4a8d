// Stand-in for Minecraft's Screen: its widgets, the mouse and keys handed to them as the game does.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<AbstractWidget> widgets = new ArrayList<>();
	private AbstractWidget arrastado;

	protected Screen(Component title) {
		this.title = title;
	}

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		widgets.clear();
		init();
	}

	protected void init() {}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		widgets.add(widget);
		return widget;
	}

	public List<AbstractWidget> children() {
		return widgets;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget widget : widgets) {
			widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
		}
	}

	/** The widget under the cursor gets the click; it then gets the drags until the release. */
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (AbstractWidget widget : widgets) {
			// Widgets are tried in the order they were added. The first active, visible one under
			// the cursor that accepts the click then gets the drags whatever the button, where the
			// game drags only with the left button.
			if (widget.active && widget.visible && widget.isMouseOver(event.x(), event.y()) && widget.mouseClicked(event, doubleClick)) {
				arrastado = widget;
				return true;
			}
		}
		return false;
	}

	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
		return arrastado != null && arrastado.mouseDragged(event, dragX, dragY);
	}

	public boolean mouseReleased(MouseButtonEvent event) {
		AbstractWidget solto = arrastado;
		arrastado = null;
		return solto != null && solto.mouseReleased(event);
	}

	/** Escape closes the screen. */
	public boolean keyPressed(int key) {
		// Only Escape is handled: keys never reach a focused widget, and there is no Tab
		// navigation or shouldCloseOnEsc check as in the game.
		if (key == Minecraft.KEY_ESCAPE) {
			onClose();
			return true;
		}
		return false;
	}

	public void onClose() {
		minecraft.gui.setScreen(null);
	}

	public boolean isPauseScreen() {
		return true;
	}
}
