/*
 * Starts the whole program through Eye.main and drives its EyeGUI frame. start finds that frame
 * among the open frames, and the component in the centre of its content pane, and both tests share
 * them as static state. Backgrounds are read at pixel (0, 0) after the canvas is painted into an
 * image on the event thread.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the program as Eye.main does and works its frame. */
class EyeTest {
	private static EyeGUI gui;
	private static Component canvas;

	@BeforeAll
	static void start() {
		Eye.main(new String[0]);
		for (Frame frame : Frame.getFrames())
			if (frame instanceof EyeGUI)
				gui = (EyeGUI) frame;
		// The canvas is whatever the content pane's BorderLayout holds in CENTER.
		canvas = ((BorderLayout) gui.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
	}

	@Test
	void startShowsTheFrameWithTheCanvasAtG1sSizeAndClosingExits() throws Exception {
		BufferedImage g1 = ImageIO.read(EyeTest.class.getResource("/G1.jpg"));
		assertTrue(gui.isShowing());
		assertEquals("Eye Devel3", gui.getTitle());
		assertEquals(new Dimension(g1.getWidth(), g1.getHeight()), canvas.getPreferredSize());
		// This holds whichever test runs first, since buttonsSetTheBackground ends by clicking
		// radBut1.
		assertTrue(gui.radBut1.isSelected());
		assertEquals(JFrame.EXIT_ON_CLOSE, gui.getDefaultCloseOperation());
	}

	@Test
	void buttonsSetTheBackground() throws Exception {
		Color g1 = corner("/G1.jpg");
		// invokeAndWait clicks on the event thread and returns only after the click's handlers
		// have run.
		SwingUtilities.invokeAndWait(gui.radBut2::doClick);
		// radBut2 expects each channel of G1's corner divided by ten; for example, 200 becomes 20.
		assertNear(new Color(g1.getRed() / 10, g1.getGreen() / 10, g1.getBlue() / 10), shown());
		SwingUtilities.invokeAndWait(gui.radBut3::doClick);
		assertNear(corner("/G2.jpg"), shown());
		SwingUtilities.invokeAndWait(gui.radBut1::doClick);
		// radBut1 leaves the canvas's own background showing.
		assertEquals(canvas.getBackground().getRGB(), shown().getRGB());
	}

	/** Pixel (0, 0) lies outside every lens, wherever the pointer of the display is. */
	private static Color corner(String resource) throws Exception {
		return new Color(ImageIO.read(EyeTest.class.getResource(resource)).getRGB(0, 0));
	}

	private static Color shown() throws Exception {
		BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		// Painting also runs on the event thread, so it sees the state the clicks left.
		SwingUtilities.invokeAndWait(() -> canvas.paint(image.createGraphics()));
		return new Color(image.getRGB(0, 0));
	}

	/** JPEG decoders and the RescaleOp may round a unit or two apart. */
	private static void assertNear(Color expected, Color actual) {
		assertTrue(Math.abs(expected.getRed() - actual.getRed()) <= 2
				&& Math.abs(expected.getGreen() - actual.getGreen()) <= 2
				&& Math.abs(expected.getBlue() - actual.getBlue()) <= 2, expected + " != " + actual);
	}
}
