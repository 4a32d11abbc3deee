package jaltenix.fd.core.testing.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="TestCase" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "testCase" })
@XmlRootElement(name = "TestResults")
public class TestResults implements Serializable {

	// Null until getTestCase is called or a TestCase is read; as the class is Serializable, each
	// TestCase in the list must be serializable too.
	@XmlElement(name = "TestCase")
	protected List<TestCase> testCase;

	/**
	 * Gets the value of the testCase property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the testCase property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TestCase }
	 * 
	 * 
	 */
	public List<TestCase> getTestCase() {
		// Created here so callers never get null; results read with no TestCase elements give an
		// empty list.
		if (testCase == null) {
			testCase = new ArrayList<TestCase>();
		}
		return this.testCase;
	}

}
