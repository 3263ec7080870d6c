/*
 * Draws a footer at the end of every PDF page: a fixed label at the lower left and the page number
 * near the lower right, in 12-point Helvetica. The font is created in onOpenDocument, so this
 * helper must be registered before the document opens.
 */
package webutil;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

public class Footer extends PdfPageEventHelper {

	protected BaseFont bf;

	public void onOpenDocument(PdfWriter writer, Document document) {
		try {
			bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void onChapter(PdfWriter writer, Document document,
			float paragraphPosition, Paragraph title) {
		
	}

	public void onStartPage(PdfWriter writer, Document document) {
		
	}

	public void onEndPage(PdfWriter writer, Document document) {
		PdfContentByte cb = writer.getDirectContent();
		cb.saveState();
		cb.beginText();
		cb.setFontAndSize(bf, 12); 
		float textBase = 10;
		cb.setTextMatrix(10, textBase);
		cb.showText("Sample Company");
		
		// The page number sits 75 points in from the right edge, on the same baseline as the
		// label.
		cb.setTextMatrix(writer.getPageSize().getWidth() - 75, textBase);
		cb.showText("Page " + writer.getPageNumber());
		
		cb.endText();
		cb.restoreState();
	}
}
