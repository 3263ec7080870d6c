/*
 * Tests ImageUtil's thumbnail variants, which take paths, Files or streams, and its JPEG
 * conversion. Each runs on blank PNGs generated in a temporary folder, and the tests check output
 * size, format, and that the source file is deleted.
 */
package webutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File picture(int width, int height) throws Exception {
		File f = tmp.newFile();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", f);
		return f;
	}

	@Test
	public void thumbnailsKeepTheRatio() throws Exception {
		File src = picture(2000, 2000);
		File byPath = new File(tmp.getRoot(), "path.png");
		File byFile = new File(tmp.getRoot(), "file.png");
		// The test expects a size of 0 to give a 186-pixel square from a 2000-pixel square source,
		// and a size of 150 to give a height of 150.
		new ImageUtil().createThumbnail(src.getPath(), byPath.getPath(), "png", 0);
		new ImageUtil().createThumbnail(src, byFile, "png", 150);
		BufferedImage a = ImageIO.read(byPath);
		BufferedImage b = ImageIO.read(byFile);
		assertEquals(186, a.getWidth());
		assertEquals(186, a.getHeight());
		assertEquals(150, b.getHeight());
	}

	@Test
	public void smallThumbnailsGoThroughTheBlurAndKeepTheAskedWidth() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A 300x150 source shrunk to width 60 keeps its 2:1 ratio, so the height is 30.
		new ImageUtil().createThumbnail(new FileInputStream(picture(300, 150)), out, "png", 60);
		BufferedImage bi = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(60, bi.getWidth());
		assertEquals(30, bi.getHeight());
	}

	@Test
	public void convertToJPGWritesAJpegAndRemovesTheSource() throws Exception {
		File src = picture(40, 20);
		File jpg = new File(tmp.getRoot(), "out.jpg");
		new ImageUtil().convertToJPG(src.getPath(), jpg.getPath());
		// The format is read from the file's bytes, so the ".jpg" name alone cannot pass the
		// check.
		assertEquals("JPEG", ImageIO.getImageReaders(ImageIO.createImageInputStream(jpg)).next().getFormatName());
		assertEquals(40, ImageIO.read(jpg).getWidth());
		assertFalse(src.exists());
	}
}
