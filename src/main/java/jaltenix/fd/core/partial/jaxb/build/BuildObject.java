package jaltenix.fd.core.partial.jaxb.build;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *         &lt;element name="ObjectPath" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "objectPath" })
public class BuildObject {

	// Required in the schema only; nothing here stops the field being null.
	@XmlElement(name = "ObjectPath", required = true)
	protected String objectPath;

	/**
	 * Gets the value of the objectPath property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getObjectPath() {
		return objectPath;
	}

	/**
	 * Sets the value of the objectPath property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setObjectPath(String value) {
		this.objectPath = value;
	}

}
