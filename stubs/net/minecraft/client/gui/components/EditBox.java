// Stand-in for Minecraft's EditBox: a text field; setting its value calls the responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private Component hint;
	private Consumer<String> responder;
	private boolean editable = true;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		// No filter or length limit is applied here, while the game's EditBox cuts values to 32
		// characters by default.
		this.value = value;
		if (responder != null) responder.accept(value);
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		Component texto = value.isEmpty() && hint != null ? hint : Component.literal(value);
		graphics.text(font, texto, getX() + 4, getY() + 6, 0xFFE0E0E0, true);
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput output) {}
}
