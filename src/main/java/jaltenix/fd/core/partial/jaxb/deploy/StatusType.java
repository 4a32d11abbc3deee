/*
 * Lists outcome statuses as a JAXB-bound XML enumeration whose XML values are the constant names.
 */
package jaltenix.fd.core.partial.jaxb.deploy;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "StatusType")
@XmlEnum
public enum StatusType {

    SUCCESS,
    FAILED,
    SKIPPED,    
    NOT_ATTEMPTED;

    public String value() {
        return name();
    }

    /**
     * Case-sensitive: "FAILED" maps to FAILED, while "failed" throws IllegalArgumentException.
     */
    public static StatusType fromValue(String v) {
        return valueOf(v);
    }

}
