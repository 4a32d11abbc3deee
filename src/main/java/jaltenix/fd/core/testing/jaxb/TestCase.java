package jaltenix.fd.core.testing.jaxb;

import jaltenix.fd.core.testing.TestResultStatus;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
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
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Duration" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="ExecutionCount" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Status" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Message" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Output" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="MinResponseTime" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="MaxResponseTime" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *         &lt;element name="AvgResponseTime" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "duration", "executionCount",
		"status", "message", "output", "minResponseTime", "maxResponseTime",
		"avgResponseTime" })
public class TestCase implements Serializable {

	// Field order for XML output is fixed by propOrder in XmlType, not by declaration order; both
	// lists must match field names.
	@XmlElement(name = "Name", required = true)
	protected String name;
	// Optional elements are boxed types so an absent element stays null instead of zero.
	@XmlElement(name = "Duration")
	protected Long duration;
	// Null when the element is absent, distinct from a count of zero.
	@XmlElement(name = "ExecutionCount")
	protected Integer executionCount;
	// Required in the schema; stored as a string value mapped to TestResultStatus.
	@XmlElement(name = "Status", required = true)
	@XmlSchemaType(name = "string")
	protected TestResultStatus status;
	// Required, so an empty test case still writes a Message element.
	@XmlElement(name = "Message", required = true)
	protected String message;
	@XmlElement(name = "Output")
	protected String output;
	// Response time values are optional and null when not reported; the schema gives no unit.
	@XmlElement(name = "MinResponseTime")
	protected Long minResponseTime;
	@XmlElement(name = "MaxResponseTime")
	protected Long maxResponseTime;
	@XmlElement(name = "AvgResponseTime")
	protected Long avgResponseTime;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the duration property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getDuration() {
		return duration;
	}

	/**
	 * Sets the value of the duration property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setDuration(Long value) {
		this.duration = value;
	}

	/**
	 * Gets the value of the executionCount property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getExecutionCount() {
		return executionCount;
	}

	/**
	 * Sets the value of the executionCount property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setExecutionCount(Integer value) {
		this.executionCount = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link TestResultStatus }
	 * 
	 */
	public TestResultStatus getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link TestResultStatus }
	 * 
	 */
	public void setStatus(TestResultStatus value) {
		this.status = value;
	}

	/**
	 * Gets the value of the message property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the value of the message property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMessage(String value) {
		this.message = value;
	}

	/**
	 * Gets the value of the output property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOutput() {
		return output;
	}

	/**
	 * Sets the value of the output property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOutput(String value) {
		this.output = value;
	}

	/**
	 * Gets the value of the minResponseTime property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getMinResponseTime() {
		return minResponseTime;
	}

	/**
	 * Sets the value of the minResponseTime property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setMinResponseTime(Long value) {
		this.minResponseTime = value;
	}

	/**
	 * Gets the value of the maxResponseTime property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getMaxResponseTime() {
		return maxResponseTime;
	}

	/**
	 * Sets the value of the maxResponseTime property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setMaxResponseTime(Long value) {
		this.maxResponseTime = value;
	}

	/**
	 * Gets the value of the avgResponseTime property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getAvgResponseTime() {
		return avgResponseTime;
	}

	/**
	 * Sets the value of the avgResponseTime property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setAvgResponseTime(Long value) {
		this.avgResponseTime = value;
	}

}
