/*
 * Checks that TextGenerator writes its text turned a quarter turn. The test draws the same text
 * flat with the same font, then compares the PNG's size and its count of non-transparent pixels
 * with that flat drawing.
 */
package webutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextGeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static int ink(BufferedImage img) {
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				// A pixel counts as ink when its alpha byte, the top 8 bits, is above zero.
				if ((img.getRGB(x, y) >>> 24) > 0) n++;
			}
		}
		return n;
	}

	@Test
	public void writesTheWholeTextOnItsSide() throws Exception {
		String text = "gjpqy";
		Font font = new Font("Dialog", Font.PLAIN, 40);
		File png = new File(tmp.getRoot(), "text.png");
		TextGenerator tg = new TextGenerator(png.getPath(), text);
		tg.setFont(font);
		tg.generateText();

		BufferedImage flat = new BufferedImage(400, 200, BufferedImage.TYPE_INT_ARGB);
		Graphics g = flat.getGraphics();
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		Rectangle2D r = fm.getStringBounds(text, g);
		g.setColor(Color.BLACK);
		// A baseline at y 100 on a 200-pixel-high canvas leaves room above and below, so the flat
		// drawing keeps all its ink, descenders included.
		g.drawString(text, 10, 100);

		BufferedImage img = ImageIO.read(png);
		// On its side the image is as wide as the text is tall, and as tall as the text width plus
		// ascent and descent.
		assertEquals((int) r.getHeight(), img.getWidth());
		assertEquals((int) r.getWidth() + fm.getAscent() + fm.getDescent(), img.getHeight());
		// Turned on its side, the text keeps nearly all its ink only if the descenders fit.
		assertTrue(ink(img) + " of " + ink(flat), ink(img) > ink(flat) * 0.95);
	}
}
