/**
 * Puts every JAXB-bound type in this package into one XML namespace and writes their elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://jaltenix.com/deploy/testing", elementFormDefault = XmlNsForm.QUALIFIED)
package jaltenix.fd.core.testing.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
