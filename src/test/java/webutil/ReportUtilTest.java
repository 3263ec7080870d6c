/*
 * Renders an 80-paragraph XHTML file to PDF through ReportUtil and reads the result back with
 * iText. The test checks that the body runs to at least two pages, that pages are 612 points wide,
 * and that each page carries the footer text, with the page number on page 2.
 */
package webutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void everyPageGetsTheBodyAndTheFooter() throws Exception {
		StringBuilder html = new StringBuilder("<html><head><title>t</title></head><body>");
		// Eighty paragraphs overflow one page, which is what gives the second page a footer to
		// check.
		for (int i = 0; i < 80; i++) {
			html.append("<p>Line of the report ").append(i).append("</p>");
		}
		html.append("</body></html>");
		File src = tmp.newFile("report.xhtml");
		FileOutputStream os = new FileOutputStream(src);
		os.write(html.toString().getBytes("UTF-8"));
		os.close();
		File pdf = new File(tmp.getRoot(), "report.pdf");

		new ReportUtil().convertHtmlToPdf(src.getPath(), pdf.getPath());

		PdfReader reader = new PdfReader(pdf.getPath());
		assertTrue(reader.getNumberOfPages() >= 2);
		// 612 points is 8.5 inches, the US Letter width; the 0.5 delta allows for rounding.
		assertEquals(612, reader.getPageSize(1).getWidth(), 0.5);
		String first = PdfTextExtractor.getTextFromPage(reader, 1);
		String second = PdfTextExtractor.getTextFromPage(reader, 2);
		assertTrue(first, first.contains("Line of the report 0") && first.contains("Sample Company"));
		assertTrue(second, second.contains("Sample Company") && second.contains("Page 2"));
		reader.close();
	}
}
