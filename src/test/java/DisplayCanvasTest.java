/*
 * Tests how DisplayCanvas paints its lens. A seeded random picture is shown, and a MOUSE_MOVED
 * event places the lens. The canvas is then painted into an image, and chosen pixels are compared
 * with block averages computed here or with the canvas background.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Random;

import org.junit.jupiter.api.Test;

class DisplayCanvasTest {
	/** Random pixels, so that a block's average differs from the pixel at its centre. */
	private final BufferedImage picture = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);

	DisplayCanvasTest() {
		// A fixed seed keeps the picture, and so every expected average, the same on each run. The
		// top byte makes each pixel fully opaque.
		Random random = new Random(1);
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 200; y++)
				picture.setRGB(x, y, 0xff000000 | random.nextInt(0x1000000));
	}

	@Test
	void lensIsFinerAtTheCentreThanTowardTheRim() {
		DisplayCanvas canvas = new DisplayCanvas(picture, picture);
		// The lens's centre is 50 pixels right of and below the mouse.
		BufferedImage shown = moveAndPaint(canvas, 50, 50, 200);
		// Blocks are 2 pixels wide at the lens centre, 4 at 20 pixels out and 10 at 45 pixels out.
		// Pixel (55, 55) lies outside the lens and shows the background.
		assertEquals(blockAverage(100, 100, 2), shown.getRGB(100, 100));
		assertEquals(blockAverage(120, 100, 4), shown.getRGB(120, 100));
		assertEquals(blockAverage(145, 100, 10), shown.getRGB(145, 100));
		assertEquals(canvas.getBackground().getRGB(), shown.getRGB(55, 55));
	}

	@Test
	void lensLeavesWhatIsOffThePictureUndrawn() {
		DisplayCanvas canvas = new DisplayCanvas(picture, picture);
		// With the mouse at (140, 140) the lens centre is (190, 190). Pixel (220, 190) is then on
		// the 260-pixel canvas but past the 200-pixel picture.
		BufferedImage shown = moveAndPaint(canvas, 140, 140, 260);
		assertEquals(blockAverage(195, 190, 2), shown.getRGB(195, 190));
		assertEquals(canvas.getBackground().getRGB(), shown.getRGB(220, 190));
	}

	@Test
	void rgbAverageOfAPlainBlockIsItsColour() {
		BufferedImage plain = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = plain.createGraphics();
		g.setColor(new Color(200, 100, 50));
		g.fillRect(0, 0, 200, 200);
		assertEquals(new Color(200, 100, 50).getRGB(), new DisplayCanvas(plain, plain).average(100, 100, 4, 4, 0.0));
	}

	private static BufferedImage moveAndPaint(DisplayCanvas canvas, int x, int y, int size) {
		canvas.setSize(size, size);
		// dispatchEvent hands the move to the canvas's listeners at once, so the lens is placed
		// before paint runs.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
		BufferedImage shown = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		canvas.paint(shown.createGraphics());
		return shown;
	}

	/** The dim-by-dim block from (x - dim/2, y - dim/2), each colour averaged. */
	private int blockAverage(int x, int y, int dim) {
		// Example: dim 2 at (100, 100) averages x and y from 99 to 100, four pixels. Shifts 0, 8
		// and 16 take blue, green and red, and integer division truncates.
		int rgb = 0xff000000;
		for (int shift = 0; shift < 24; shift += 8) {
			int sum = 0;
			for (int i = x - dim / 2; i < x + dim / 2; i++)
				for (int j = y - dim / 2; j < y + dim / 2; j++)
					sum += picture.getRGB(i, j) >> shift & 0xff;
			rgb |= sum / (dim * dim) << shift;
		}
		return rgb;
	}
}
