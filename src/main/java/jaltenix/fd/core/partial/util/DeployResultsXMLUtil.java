/*
 * Converts deploy results between XML and DeployResult pojos. unmarshal binds a DeployResults
 * document through JAXB and copies each DeployObject into a DeployObjectResult; marshal does the
 * reverse and returns the XML as a string. Both share one lazily built JAXBContext held by the
 * single shared instance, and both wrap JAXB or datatype failures in FlexCheckedException. Times
 * pass through converters that keep null as null.
 */
package jaltenix.fd.core.partial.util;

import jaltenix.fd.core.partial.jaxb.deploy.DeployObject;
import jaltenix.fd.core.partial.jaxb.deploy.DeployResults;
import jaltenix.fd.core.partial.jaxb.deploy.ObjectFactory;
import jaltenix.fd.core.partial.pojo.DeployObjectResult;
import jaltenix.fd.core.partial.pojo.DeployResult;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;

import java.io.Reader;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Reads and writes deploy results XML, converting between the JAXB types of the deploy package and
 * the DeployResult pojos.
 */
public class DeployResultsXMLUtil {

	/**
	 * Created when the class loads. Because the constructor is private, this is the only instance,
	 * and singleton returns it.
	 */
	private static DeployResultsXMLUtil sDeployResultsXMLUtil = new DeployResultsXMLUtil();

	/**
	 * Created on first use and shared, as a JAXBContext is thread safe and costly to build.
	 */
	private JAXBContext mJAXBContext;

	private DeployResultsXMLUtil() {

	}

	public static DeployResultsXMLUtil singleton() {
		return sDeployResultsXMLUtil;
	}

	public DeployResult unmarshal(Reader pReader) throws FlexCheckedException {
		try {
			// A document whose root does not bind to the deploy package makes the unmarshaller
			// throw, and the catch below wraps that error.
			DeployResults results = (DeployResults) getJAXBContext().createUnmarshaller().unmarshal(pReader);

			DeployResult result = new DeployResult();
			result.setStartTime(toCalendar(results.getStartTime()));
			result.setEndTime(toCalendar(results.getEndTime()));
			for (DeployObject deployObject : results.getDeployObject()) {
				DeployObjectResult objectResult = new DeployObjectResult();
				// The XML value is a primitive long, so an absent PackageObjectId reaches the pojo
				// as 0, not null.
				objectResult.setPackageObjectId(deployObject.getPackageObjectId());
				objectResult.setStatus(deployObject.getStatus());
				objectResult.setStartTime(toCalendar(deployObject.getStartTime()));
				objectResult.setEndTime(toCalendar(deployObject.getEndTime()));
				result.getDeployObjects().add(objectResult);
			}
			return result;
		} catch (JAXBException e) {
			throw new FlexCheckedException("Failure reading deploy results", e);
		}
	}

	public String marshal(DeployResult pDeployResult) throws FlexCheckedException {
		try {
			// A new DatatypeFactory is made on each call. Creating it can throw
			// DatatypeConfigurationException, which is caught along with the JAXB failures.
			DatatypeFactory datatypeFactory = DatatypeFactory.newInstance();
			DeployResults results = new DeployResults();
			results.setStartTime(toXMLCalendar(datatypeFactory, pDeployResult.getStartTime()));
			results.setEndTime(toXMLCalendar(datatypeFactory, pDeployResult.getEndTime()));
			for (DeployObjectResult objectResult : pDeployResult.getDeployObjects()) {
				DeployObject deployObject = new DeployObject();
				deployObject.setPackageObjectId(objectResult.getPackageObjectId());
				deployObject.setStatus(objectResult.getStatus());
				deployObject.setStartTime(toXMLCalendar(datatypeFactory, objectResult.getStartTime()));
				deployObject.setEndTime(toXMLCalendar(datatypeFactory, objectResult.getEndTime()));
				results.getDeployObject().add(deployObject);
			}

			StringWriter writer = new StringWriter();
			getJAXBContext().createMarshaller().marshal(results, writer);
			return writer.toString();
		} catch (JAXBException | DatatypeConfigurationException e) {
			throw new FlexCheckedException("Failure writing deploy results", e);
		}
	}

	/**
	 * Synchronized so that concurrent first calls build only one context; later calls return the
	 * cached one. The context covers the whole package of ObjectFactory.
	 */
	private synchronized JAXBContext getJAXBContext() throws JAXBException {
		if (mJAXBContext == null) {
			mJAXBContext = JAXBContext.newInstance(ObjectFactory.class.getPackage().getName());
		}
		return mJAXBContext;
	}

	private static Calendar toCalendar(XMLGregorianCalendar pTime) {
		return (pTime == null) ? null : pTime.toGregorianCalendar();
	}

	private static XMLGregorianCalendar toXMLCalendar(DatatypeFactory pDatatypeFactory, Calendar pTime) {
		if (pTime == null) {
			return null;
		}
		// Copies the instant and time zone into a GregorianCalendar, because the factory needs
		// that type and the input may be another Calendar subclass.
		GregorianCalendar time = new GregorianCalendar(pTime.getTimeZone());
		time.setTimeInMillis(pTime.getTimeInMillis());
		return pDatatypeFactory.newXMLGregorianCalendar(time);
	}
}
