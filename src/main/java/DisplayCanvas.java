/*
 * Shows an image with a round lens that follows the mouse: inside the lens each pixel is a box
 * average of the base image, with larger boxes toward the rim, so the view blurs away from the
 * centre. Each mouse move recomputes the lens into a 100x100 ARGB image and repaints. Painting
 * draws the chosen background (none, a darkened copy or the fuzzy image), then the lens.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.Raster;
import java.awt.image.RescaleOp;
import java.awt.image.WritableRaster;

import javax.swing.JPanel;

public class DisplayCanvas extends JPanel {
	private int width, height;
	private BufferedImage imageBase, rescaledBase, backgroundImage,
			fuzzyBase, imageEyed;
	private BufferedImageOp op = null;
	private Raster rasterBase;
	private WritableRaster rasterEyed;
	private double mouseX, mouseY;
	private int W_GLASS = 100;
	private int H_GLASS = 100;
	private double xTL, yTL; // top-left corner of the glass centred on the mouse
	private double rEye = W_GLASS / 2;
	private double rMouse = (double) W_GLASS / 2; // radius of the lens area


	public DisplayCanvas(BufferedImage b, BufferedImage f) {

		imageBase = b;
		fuzzyBase = f;
		width = imageBase.getWidth();
		height = imageBase.getHeight();

		System.out.println("Image width = " + width + " Image height = " + height);

		// Starts fully transparent; pixels outside the circle are never written, so only a disc
		// shows over the background.
		imageEyed = new BufferedImage(W_GLASS, H_GLASS, BufferedImage.TYPE_INT_ARGB);
		rasterBase = imageBase.getRaster();
		rasterEyed = imageEyed.getRaster();

		// create the re-scaled base image
		rescaledBase = new BufferedImage(width, height,
				imageBase.getType());
		rescaledBase.setData(rasterBase);
		// A factor of 0.1 with offset 0 scales colour values to a tenth, e.g. a red of 200 becomes
		// 20, giving the darkened Rescaled background.
		op = new RescaleOp(.1f, 0.0f, null);
		rescaledBase = op.filter(imageBase, rescaledBase);

		// add interactivity
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				mouseX = e.getX();
				mouseY = e.getY();
				xTL = mouseX - W_GLASS / 2;
				yTL = mouseY - H_GLASS / 2;
				eye(xTL, yTL);
				repaint();
			}
		});
	}

	public void setBackgroundNone() {
		backgroundImage = null;
	}

	public void setBackgroundRescaled() {
		backgroundImage = rescaledBase;
	}

	public void setBackgroundFuzzy() {
		backgroundImage = fuzzyBase;
	}

	/**
	 * Offsets i and j run over [-50, 49]; glass pixel (50+i, 50+j) gets the average around image
	 * pixel (mouseX+50+i, mouseY+50+j), the spot it covers once paintComponent draws the lens at
	 * the mouse. Only offsets closer than 50 to the centre are written, keeping the lens round.
	 */
	private void eye(double xTL, double yTL) {
		int col = 0;
		int row = 0;
		for (int i = -(int) rMouse; i < (int) rMouse; i++) {
			for (int j = -(int) rMouse; j < (int) rMouse; j++) {
				double r0 = Math.sqrt(i * i + j * j); // the radius
				// glass coords relative to centre
				double xGlass = W_GLASS / 2 + i;
				double yGlass = H_GLASS / 2 + j;
				// image pixel coords, relative to centre
				double xImage = mouseX + W_GLASS / 2 + i;
				double yImage = mouseY + H_GLASS / 2 + j;
				if (xImage > 0. && xImage < width && yImage > 0.
						&& yImage < height) {
					int[] pixel = average((int) xImage, (int) yImage, r0, width, height);
					if (r0 < rMouse) {
						rasterEyed.setPixel((int) xGlass, (int) yGlass, pixel);
					}
				} else if (r0 < rMouse) {
					// Clears what an earlier position left where the lens is now off the image.
					rasterEyed.setPixel((int) xGlass, (int) yGlass, new int[4]);
				}
			}
		}
	}

	/**
	 * Per-band mean of a dim x dim box from dim/2 left and above (xc, yc), read from rasterBase.
	 * r0 over 25 gives dim 10 (offsets -5..4, 100 samples), over 12 gives 4, else 2. Samples
	 * outside the image are not counted; integer division truncates.
	 */
	public int[] average(int xc, int yc, double r0, int width,
			int height) {
		int np = 4; // no. of bands
		int[] pixel = new int[np];
		int[] pavg = new int[np];
		for (int isample=0; isample<np; isample++)
			pavg[isample] =0;

		// scan neighbours and sum up rgb
		int dim;
		// set num pixels to average 
		if (r0 > W_GLASS / 4)
			dim = 10;
		else if (r0 > W_GLASS / 8)
			dim = 4;
		else
			dim = 2;
		int nx = dim;
		int ny = dim;
		int npix =0;
		for (int i = -nx / 2; i < nx / 2; i++) {
			for (int j = -ny / 2; j < ny / 2; j++) {
				if (xc + i > 0 && xc + i < width && yc + j > 0 &&
						yc + j < height) {
 					rasterBase.getPixel(xc + i, yc + j, pixel);
					npix +=1;
					for (int k=0; k<np; k++)
						pavg[k] += pixel[k];
				}
			}
		}
		for (int k=0; k<np; k++)
			pavg[k] = pavg[k] / npix;
		return (pavg);
	}

	/**
	 * Here width and height are the box size; bounds use the image fields. An out-of-image sample
	 * repeats the last colour read (black before any) yet counts toward the full box area; the
	 * result is opaque.
	 */
	public int average(int xc, int yc, int width, int height,
			double r0) {
		int rgb = 0;
		Color avColor = new Color(0, 0, 0);
		int red = 0;
		int blue = 0;
		int green = 0;
		// scan neighbours and sum up rgb
		for (int i = -width / 2; i < width / 2; i++) {
			for (int j = -height / 2; j < height / 2; j++) {
				if (xc + i > 0 && xc + i < this.width && yc + j > 0 &&
						yc + j < this.height) {
					rgb = imageBase.getRGB(xc + i, yc + j);
				}
				avColor = new Color(rgb);
				red += avColor.getRed();
				blue += avColor.getBlue();
				green += avColor.getGreen();
			}
		}
		int r = red / ((width ) * (height ));
		int g = green / ((width ) * (height ));
		int b = blue / ((width ) * (height ));
		avColor = new Color(r, g, b);
		return (avColor.getRGB());
	}

	/**
	 * Background first so the lens covers it; the lens top-left sits at the mouse point.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(new Color(133, 187, 144));

		if (backgroundImage != null) {
			g2.drawImage(backgroundImage, 0, 0, null);
		}
		g2.drawImage(imageEyed, (int) mouseX, (int) mouseY, null);
	}

	/**
	 * Matching the image size lets pack give the centre area room for the whole image.
	 */
	public Dimension getPreferredSize() {
		return (new Dimension(width, height));
	}

	public Dimension getMinimumSize() {
		return (new Dimension(width, height));
	}

	public Dimension getMaximumSize() {
		return (getPreferredSize());
	}

}
