/*
 * Request body whose length, content type and bytes all come from one source object, cast on each
 * call according to kind. The media type is returned unchanged for every kind. For a file, writeTo
 * streams it through a q8 source opened on a FileInputStream.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Logger;

// Kind 0 sends the contents of a File, any other kind sends a zi byte string.
public final class FileRequestBody extends nb1 {
   public final int kind;
   public final ex0 mediaType;
   public final Object source;

   public FileRequestBody(ex0 mediaType, Object source, int kind) {
      this.kind = kind;
      this.mediaType = mediaType;
      this.source = source;
   }

   public final long contentLength() {
	  switch(this.kind) {
	  case 0:
		  return ((File)this.source).length();
	  default:
		  return ((zi)this.source).g();
	  }
   }

   public final ex0 contentType() {
	  switch(this.kind) {
	  case 0:
		  return this.mediaType;
	  default:
		  return this.mediaType;
	  }
   }

   public final void writeTo(fi sink) throws IOException {
	   switch(this.kind) {
	   default:
		   sink.b((zi)this.source);
		   break;
	   case 0:
		   File file = (File)this.source;
		   Logger logger = k21.a;
		   q8 fileSource = new q8(new FileInputStream(file), js1.d);

		   // If the write fails, the error is rethrown after a finally block passes the source and
		   // that error to TimeUtil.closeFinally; on success the source is closed after the try.
		   try {
			   sink.f(fileSource);
		   } catch (Throwable error) {
			   try {
			         throw error;
			      } finally {
			         TimeUtil.closeFinally(fileSource, error);
			      }
		   }

		   fileSource.close();
		   break;
	  }
   }
}
