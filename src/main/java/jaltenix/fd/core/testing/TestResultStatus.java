/*
 * Outcomes of a single test case; TestCase stores one as its Status element.
 */
package jaltenix.fd.core.testing;

public enum TestResultStatus {
	PASSED, FAILED, SKIPPED, ERROR
}
