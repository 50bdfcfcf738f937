/*
 * Entry point: builds the EyeGUI window, makes closing it exit, packs it to its contents and shows
 * it.
 */
import java.awt.Dimension;

import javax.swing.JFrame;

class Eye {
	
	public static String host;
	
	public static void main(String[] args) {
		        System.out.println("Starting Eye Devel3");
	            EyeGUI gui  = new EyeGUI();
	            gui.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	            gui.pack();
	            gui.show();
	            Dimension gDim = gui.getSize();
	            System.out.println("Cont Dim = "+gDim);
	}
}
