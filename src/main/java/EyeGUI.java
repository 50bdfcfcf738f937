/*
 * Builds the main window: loads two classpath images, hands them to a DisplayCanvas in the centre,
 * and adds three grouped radio buttons on the right that choose the canvas background. Each
 * listener logs the group's selected command and calls the matching canvas setter.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class EyeGUI extends JFrame {
	private DisplayCanvas canvas;
	BufferedImage baseImage, fuzzyBaseImage;
	public JRadioButton radBut1,radBut2,radBut3;
	public ButtonGroup radButGroup;
	
	public EyeGUI() {
		
		this.setSize(500,500);
		this.setTitle("Eye Devel3");
		Container cont = this.getContentPane();
		
		cont.setLayout(new BorderLayout());

		// Resolved relative to this class by getResource; the first is the image under the lens,
		// the second the Fuzzy background.
		String eyeIconBase = "G1.jpg";
		String eyeIconFuzzy = "G2.jpg";
		baseImage = createIconImage(eyeIconBase);
		fuzzyBaseImage = createIconImage(eyeIconFuzzy);
		canvas = new DisplayCanvas(baseImage, fuzzyBaseImage);
		cont.add(canvas,BorderLayout.CENTER);
		
		// create radio buttons for bg image choice

		radBut1 = new JRadioButton("None", true);
		radBut2 = new JRadioButton("Rescaled", false);
		radBut3 = new JRadioButton("Fuzzy", false);
		radBut1.setActionCommand("None");
		radBut2.setActionCommand("Rescaled");
		radBut3.setActionCommand("Fuzzy");
		// Grouping makes selection exclusive; None starts selected, matching the canvas, whose
		// background stays null until a setter runs.
		radButGroup = new ButtonGroup();
		radButGroup.add(radBut1);
		radButGroup.add(radBut2);
		radButGroup.add(radBut3);
		
		// put radio button in a panel
	    JPanel radioPanel = new JPanel(new GridLayout(0, 1));
		radioPanel.add(radBut1);
		radioPanel.add(radBut2);
		radioPanel.add(radBut3);
		
		// define actions for buttons
		radBut1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String aCommand = radButGroup.getSelection().getActionCommand();
				System.out.println("Button selected = " + aCommand);
				// No repaint here, so a new background appears at the next repaint, such as the
				// one each mouse move triggers.
				canvas.setBackgroundNone();
			} });
		radBut2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String aCommand = radButGroup.getSelection().getActionCommand();
				System.out.println("Button selected = " + aCommand);
				canvas.setBackgroundRescaled();
			} });
		radBut3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String aCommand = radButGroup.getSelection().getActionCommand();
				System.out.println("Button selected = " + aCommand);
				canvas.setBackgroundFuzzy();
			} });

		cont.add(radioPanel,BorderLayout.EAST);
		canvas.repaint();
	}
	

	/**
	 * ImageIcon waits for the image to load, so width and height are known; redrawing it into a
	 * TYPE_INT_ARGB image gives a four-band raster, which DisplayCanvas.average reads per pixel.
	 */
	public BufferedImage createIconImage(String filename) {
              
		Image image = (new ImageIcon(getClass().getResource(filename)).getImage());
                
		int w = image.getWidth(null);
		int h = image.getHeight(null);
		 BufferedImage bufimg =
			 new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		 Graphics2D g2 =  bufimg.createGraphics();
		 g2.drawImage(image, 0, 0, null);
		 g2.dispose();
		 return (bufimg);
	}


}
