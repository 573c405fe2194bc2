package com.alnedex.se.exception;

/**
 * The target file of a download already exists.
 */
public class FileAlreadyExistException extends Exception {

	public FileAlreadyExistException(String msg) {
		super(msg);
	}
}
