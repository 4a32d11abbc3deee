/*
 * Stand-in for the jaltenix common library, which can't be had here.
 */
package jaltenix.ff.common.core.pojos;

import java.io.Serializable;

/**
 * Serializable base of the value classes.
 */
public class BasePOJO implements Serializable {
	private static final long serialVersionUID = 1L;

	public BasePOJO() {
	}
}
