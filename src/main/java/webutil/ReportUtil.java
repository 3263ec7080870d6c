/*
 * Converts an XHTML file to a PDF at the chosen paper size, with a Footer that draws the label and
 * page number on each page.
 */
package webutil;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ReportUtil {

	/**
	 * Letter is the default; set the size before converting, since each conversion reads it when
	 * the document is built.
	 */
	private Rectangle papersize = PageSize.LETTER;


	public void convertHtmlToPdf(String srchtml, String destpdf) {
		// Both files are closed when the conversion ends, also on an error.
		try (FileOutputStream fos = new FileOutputStream(destpdf)) {
			Document document = new Document(papersize);
			PdfWriter writer = PdfWriter.getInstance(document, fos);
			// The Footer is registered before open, so its font is created when the document
			// opens.
			writer.setPageEvent(new Footer());
			document.open();

			try (FileInputStream fis = new FileInputStream(new File(srchtml))) {
				XMLWorkerHelper.getInstance().parseXHtml(writer, document, fis, null);
			}
			document.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Rectangle getPapersize() { return papersize; }
	public void setPapersize(Rectangle papersize) {
		this.papersize = papersize;
	}
}
