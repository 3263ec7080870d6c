/*
 * Scales images to a given width, keeps the height in proportion, writes them in a chosen format,
 * and converts image files to JPEG. The three createThumbnail overloads read, resize and write in
 * the same way and differ only in their source and target kinds. Targets under 100 pixels wide are
 * first scaled to 100 and blurred, which softens the final shrink. Errors are printed, not thrown,
 * so callers get no sign of failure.
 */
package webutil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ImageUtil {
	
	private static String TYPE_GIF = "gif"; 
	private static String TYPE_JPG = "jpg"; 
	private static String TYPE_PNG = "png";
	private static int MEDIUMSIZE = 186;
	private static int SMALLSIZE = 124;
	
	public void createThumbnail(String source, String target, String type, int size){
		try {
			// A size of zero or below falls back to 186 pixels wide.
			if(size < 1) size = MEDIUMSIZE;
			
			BufferedImage bi = ImageIO.read(new File(source));
			// For size 50 and an 800x600 source, the image is resized to 100x75, blurred, then
			// resized to 50x38, since 37.5 rounds up.
			if (size < 100) {
				bi = resize(bi, 100);
				bi = blurImage(bi);
			}
			ImageIO.write(resize(bi, size), type, new File(target));
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void createThumbnail(File source, File target, String type, int size){
		try {
			if(size < 1) size = MEDIUMSIZE;
			
			BufferedImage bi = ImageIO.read(source);
			if (size < 100) {
				bi = resize(bi, 100);
				bi = blurImage(bi);
			}
			ImageIO.write(resize(bi, size), type, target);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void createThumbnail(InputStream source, OutputStream target , String type, int size){
		try {
			if(size < 1) size = MEDIUMSIZE;
			
			BufferedImage bi = ImageIO.read(source);
			if (size < 100) {
				bi = resize(bi, 100);
				bi = blurImage(bi);
			}
			ImageIO.write(resize(bi, size), type, target);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void convertToJPG(String source, String target){
		try{
			File sourceFile = new File(source);
			BufferedImage bi = ImageIO.read(sourceFile);
			// Resizing an image to its own width redraws it as RGB over white, which drops any
			// alpha before the JPEG is encoded.
			ImageIO.write(resize(bi, bi.getWidth()), "jpg", new File(target));
			
			// The source is removed only after the JPEG is written; a failed delete is thrown,
			// caught below and printed.
			boolean isdeleted = sourceFile.delete();
			if(!isdeleted){
				throw new IllegalArgumentException("Can't delete source file: " + source);
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public BufferedImage blurImage(BufferedImage sourceImage) {
		try {
			// A 3x3 kernel with nine weights of 1/9 averages each pixel with its neighbours, and
			// EDGE_NO_OP leaves the one-pixel border unchanged.
			float nblur = 1f / 9f;
			float[] matrix = { nblur, nblur, nblur, nblur, nblur, nblur,
					nblur, nblur, nblur, };

			Map map = new HashMap();
			map.put(RenderingHints.KEY_INTERPOLATION,
					RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			map.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			map.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			RenderingHints hints = new RenderingHints(map);
			
			BufferedImageOp op = new ConvolveOp(new Kernel(3, 3, matrix), ConvolveOp.EDGE_NO_OP, hints);
			BufferedImage destImage = new BufferedImage(sourceImage.getWidth(), sourceImage.getHeight(), sourceImage.getType());
			destImage = op.filter(sourceImage, destImage);

			return destImage;
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
		return null;
	}
	
	/**
	 * The size is the target width, and the result is always TYPE_INT_RGB.
	 */
	private BufferedImage resize(BufferedImage image, int size) throws Exception{
		// The height follows the exact ratio, rounded: 800x600 to 186 gives 140.
		int thumbwidth = size;
		int thumbheight = (int) Math.round((double) image.getHeight() * size / image.getWidth());
        
        // Transparent areas are painted white by the background colour given to drawImage.
        BufferedImage img = new BufferedImage(thumbwidth, thumbheight, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.drawImage(image, 0, 0, thumbwidth, thumbheight, Color.WHITE, null);
        g.dispose();
        return img;
	}
}
