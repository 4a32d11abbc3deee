package jaltenix.fd.core.partial.jaxb.build;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The JAXB registry for build manifest types. Each method returns a new, empty object for the
 * context to fill in.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: jaltenix.fd.core.partial.jaxb.build
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link BuildManifest }
     * 
     */
    public BuildManifest createBuildManifest() {
        return new BuildManifest();
    }

    /**
     * Create an instance of {@link BuildObject }
     * 
     */
    public BuildObject createBuildObject() {
        return new BuildObject();
    }
}
