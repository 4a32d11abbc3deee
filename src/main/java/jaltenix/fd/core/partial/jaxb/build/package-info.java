/**
 * Places this package's JAXB-bound elements in one fixed XML namespace, with namespace-qualified
 * element names.
 */
@XmlSchema(namespace = "http://jaltenix.com/partial/manifest", elementFormDefault = XmlNsForm.QUALIFIED)
package jaltenix.fd.core.partial.jaxb.build;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
