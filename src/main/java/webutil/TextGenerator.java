/*
 * Renders a line of text into a PNG image turned to read from bottom to top, sized from the font's
 * measurements of that text. The text, font and output path are kept in fields, so the no-argument
 * generateText uses the stored text in black. The font falls back to 12-point Arial on first use
 * and then stays set. Errors are printed rather than thrown.
 */
package webutil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class TextGenerator {
	
	private String string = "TextGenerator";
	private String dir;
	private BufferedImage image;
	private Font font;
	private File savedir;
	
	public TextGenerator(){
		 this("/", "TextGenerator");	
	}
	
	public TextGenerator(String dir, String string){
		saveTo(dir);
		this.string = string;		
	}
	
	public void setText(String string){
		this.string = string;
	}
	
	public void setFont(Font font){
		this.font = font;
	}
	
	public void saveTo(String dir){
		// The path names the output file itself, because ImageIO writes the PNG straight to it.
		savedir = new File(dir);
	}

	public void generateText(){ 
		generateText(string);
	}
	public void generateText(String text) { 
		generateText(text, Color.BLACK);
	}

	public void generateText(String text, Color color) {
		try {
			int width = 0; 
			int height = 0;
			int ascent = 0;
			int descent = 0;
			
			//get the height and width of the message;
			BufferedImage temp = new BufferedImage(100, 100,BufferedImage.TYPE_INT_ARGB);
			Graphics tempg = temp.getGraphics();
			
			if(font == null){
				font = new Font("Arial", Font.PLAIN , 12);
			}
			tempg.setFont(font);
			// The bounds are measured on a scratch graphics context, and the 100x100 scratch size
			// does not limit how large the text can be.
			Rectangle2D r2 = tempg.getFontMetrics().getStringBounds(text, tempg);
			height = (int) r2.getHeight();
			width = (int) r2.getWidth();
			ascent = tempg.getFontMetrics().getAscent();
			descent = tempg.getFontMetrics().getDescent();
			
			//actual image
			BufferedImage img = new BufferedImage( height, width + descent + ascent, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g2 = (Graphics2D) img.getGraphics().create();
			
			g2.setFont(font);
			g2.setColor(color);
			g2.rotate(Math.toRadians(270), 0, 0);
			
			// In image pixels, the baseline starts at x = ascent, y = text width, so the descenders
			// fit inside the image.
			g2.drawString(text, -width, ascent);
			
			if(savedir != null){
				ImageIO.write(img, "png" , savedir);
			}else{
				throw new Exception("Instantiate directory to save and specify the filename.");
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
