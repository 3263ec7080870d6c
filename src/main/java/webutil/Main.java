/*
 * Runs an Excel import after registering three column names, and prints each row read through
 * MyHandler.
 */
package webutil;

import java.io.File;
import java.io.FileInputStream;

public class Main {

	/**
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {
            
            try {
                DataImporter di = new ExcelDataImporter();
                di.addColumn("lastname");
                di.addColumn("middlename"); 
                di.addColumn("firstname"); 
		// Reads the file named by the first argument, or a fixed default path when no argument is
		// given; errors are printed.
		di.importData(new FileInputStream(new File(args.length > 0 ? args[0] : "/home/user/Desktop/sp.xls")), new MyHandler());
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
            
            
	}
	
	
}
