/*
 * Persists Java-serialized objects to private app files by name and reads them back. load reads
 * directly. save and delete put a StoreRequest into the single ObjectSaver and then call run() on
 * the Thread wrapping it, which performs the write on the calling thread before returning. The
 * saver's request field is shared and replaced on every call.
 */
package com.alnedex.basics.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectStore {
	Context context;
	Thread thread;
	ObjectSaver saver;
	public ObjectStore(Context context) {
		this.context = context;
		saver = new ObjectSaver();
		thread = new Thread(saver);
	}
	private Object readObject(String fileName) {
		Object object = null;
	    ObjectInputStream ois=null;
	    FileInputStream fis = null;
	    try {
	        // Reads go through the application context while writes use the stored context; both
	        // resolve to the same private files directory.
	        fis = context.getApplicationContext().openFileInput(fileName);
	        ois=new ObjectInputStream(fis);
	        object = ois.readObject();
	        } catch (FileNotFoundException e) {
	        // a missing file simply yields null
	        } catch (IOException e) {
	        // IO and class errors are printed and give null, the same result as a missing file.
	        e.printStackTrace();
	        } catch (ClassNotFoundException e) {
	        e.printStackTrace();
	        } finally {
	        try {
	            // Closing the ObjectInputStream also closes fis, so fis is closed directly only
	            // when the wrapper was never created.
	            if (ois != null)
	                ois.close();
	            else if (fis != null)
	                fis.close();
	        } catch (IOException e) {
	        }
	    }
	    return object;
	}
	
	public Object load(String fileName) {
		return readObject(fileName);
	}
	
	public void save(Object object, String fileName) {
		if (object != null) {
			saver.setRequest(new StoreRequest(object,fileName));
			// Thread.run() just invokes the saver here; no new thread starts, so the file is
			// written before save returns.
			thread.run();
		}
	}
	
	public void delete(String fileName) {
		// The file is not removed. A serialized null is written over it, so a later load returns
		// null.
		saver.setRequest(new StoreRequest(null, fileName));
		thread.run();
	}
	
	private class ObjectSaver implements Runnable {
		
		StoreRequest request;
		private boolean saveObject(Object o,String fileName) {
	        FileOutputStream fos = null;
	        ObjectOutputStream oos = null;
	        boolean isSuccessful = true;
	        try {
	        	fos=context.openFileOutput(fileName, Context.MODE_PRIVATE);
	            oos=new ObjectOutputStream(fos);
	            oos.writeObject(o);
	            // Forces the written bytes to storage before the stream is closed.
	            fos.getFD().sync();
	        } catch (IOException e) {
	        	isSuccessful = false;
	            e.printStackTrace();
	        } finally {
	            try {
	                // Closing the ObjectOutputStream also closes fos.
	                if (oos != null)
	                	oos.close();
	            } catch (IOException e) {
	            }
	        }
	        return isSuccessful;
	    }

		public void setRequest(StoreRequest request) {
			this.request = request;
		}

		@Override
		public void run() {
			saveObject(request.getObject(), request.getFileName());
		}
	}
	
	private static class StoreRequest {
		
		Object object;
		String fileName;
		public StoreRequest(Object object, String fileName) {
			this.object = object;
			this.fileName = fileName;
		}
		public Object getObject() {
			return object;
		}
		public String getFileName() {
			return fileName;
		}

	}

}
