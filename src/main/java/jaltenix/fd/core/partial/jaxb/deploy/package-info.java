/**
 * Places this package's JAXB-bound elements, including DeployResults, in one XML namespace with
 * qualified element names.
 */
@XmlSchema(namespace = "http://jaltenix.com/partial/results", elementFormDefault = XmlNsForm.QUALIFIED)
package jaltenix.fd.core.partial.jaxb.deploy;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
