/*
 * Runs three library tools in turn on the command-line arguments and writes every result into the
 * output directory: a PNG thumbnail of the given image, a PNG of fixed sample text, and a PDF
 * converted from the given XHTML file. It then prints the three output paths.
 */
import java.io.File;

import webutil.ImageUtil;
import webutil.ReportUtil;
import webutil.TextGenerator;

/**
 * Example of the library: a thumbnail, a PNG of text turned on its side and a PDF with a footer.
 * Run from the project's root after the build:
 * java -cp "target/classes:target/dependency/*" examples/Example.java image xhtml outdir
 */
public class Example {

	public static void main(String[] args) {
		if (args.length < 3) {
			System.out.println("usage: Example image xhtml outdir");
			return;
		}
		File dir = new File(args[2]);
		// The result of mkdirs is ignored, so an output directory that already exists is fine.
		dir.mkdirs();

		File thumbnail = new File(dir, "thumbnail.png");
		new ImageUtil().createThumbnail(args[0], thumbnail.getPath(), "png", 0);

		File text = new File(dir, "text.png");
		new TextGenerator(text.getPath(), "Sample Company gjpqy").generateText();

		File pdf = new File(dir, "report.pdf");
		new ReportUtil().convertHtmlToPdf(args[1], pdf.getPath());

		System.out.println("thumbnail: " + thumbnail);
		System.out.println("text:      " + text);
		System.out.println("report:    " + pdf);
	}
}
