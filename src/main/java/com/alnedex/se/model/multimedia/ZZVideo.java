package com.alnedex.se.model.multimedia;

import java.io.Serializable;

/**
 * Head video of a ZZ news detail; the detail parser does not fill it yet.
 */
public class ZZVideo implements Serializable {
	private static final long serialVersionUID = 1L;
}
