/*
 * Status values for a whole test run rather than one test case.
 */
package jaltenix.fd.core.testing;

public enum TestRunStatus {
	PASSED, FAILED, RUNNING
}
