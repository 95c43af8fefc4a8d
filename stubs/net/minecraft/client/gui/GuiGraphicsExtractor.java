// Stand-in for Minecraft's GuiGraphicsExtractor: records what is drawn (items, text, fills, the tooltip) at its position after the pose.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	public record DrawnItem(ItemStack stack, float x, float y, float size) {}

	public record DrawnText(String text, float x, float y, int color) {}

	public record Fill(float x1, float y1, float x2, float y2, int color) {}

	public final List<DrawnItem> items = new ArrayList<>();
	public final List<DrawnText> texts = new ArrayList<>();
	public final List<Fill> fills = new ArrayList<>();
	public List<Component> tooltip;
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
	private final int width;
	private final int height;

	public GuiGraphicsExtractor(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	public Matrix3x2fStack pose() {
		return pose;
	}

	private Vector2f em(float x, float y) {
		return pose.transformPosition(x, y, new Vector2f());
	}

	public void item(ItemStack stack, int x, int y) {
		Vector2f p = em(x, y);
		items.add(new DrawnItem(stack, p.x, p.y, em(x + 16, y).x - p.x));
	}

	/**
	 * The font and the shadow flag are ignored: only the string, its transformed position and its
	 * colour are recorded, where the game draws the glyphs.
	 */
	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		Vector2f p = em(x, y);
		texts.add(new DrawnText(text.getString(), p.x, p.y, color));
	}

	public void centeredText(Font font, Component text, int x, int y, int color) {
		text(font, text, x - font.width(text) / 2, y, color, true);
	}

	public void centeredText(Font font, String text, int x, int y, int color) {
		centeredText(font, Component.literal(text), x, y, color);
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		Vector2f a = em(x1, y1);
		Vector2f b = em(x2, y2);
		fills.add(new Fill(a.x, a.y, b.x, b.y, color));
	}

	public void outline(int x, int y, int width, int height, int color) {
		fill(x, y, x + width, y + 1, color);
		fill(x, y + height - 1, x + width, y + height, color);
		fill(x, y, x + 1, y + height, color);
		fill(x + width - 1, y, x + width, y + height, color);
	}

	public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {
		// The font and position are ignored and the lines are only stored, where the game draws
		// the tooltip at that point once the frame ends.
		tooltip = lines;
	}
}
