package jaltenix.fd.core.partial.jaxb.deploy;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The JAXB registry for deploy result types. Each method returns a new, empty object for the
 * context to fill in.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: jaltenix.fd.core.partial.jaxb.deploy
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DeployResults }
     * 
     */
    public DeployResults createDeployResults() {
        return new DeployResults();
    }

    /**
     * Create an instance of {@link DeployObject }
     * 
     */
    public DeployObject createDeployObject() {
        return new DeployObject();
    }
}
