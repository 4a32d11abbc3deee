/*
 * Command-line round trip for deploy results. It parses an inline XML document into a DeployResult
 * through the DeployResultsXMLUtil singleton and prints the run and per-object fields. It then
 * marshals the result back to XML and prints it.
 */
package jaltenix.fd.core.partial.jaxb.deploy;

import jaltenix.fd.core.partial.pojo.DeployObjectResult;
import jaltenix.fd.core.partial.pojo.DeployResult;
import jaltenix.fd.core.partial.util.DeployResultsXMLUtil;
import jaltenix.ff.common.core.exceptions.FlexCheckedException;

import java.io.StringReader;
import java.util.List;

/** This is a simple tester class for DeployResults */
public class Tester {

  public static void main(String[] args) throws FlexCheckedException {
    // The root namespace matches this package's schema annotation, and the document holds one
    // DeployObject, so the loop below prints one set of fields.
    String xml =
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?><DeployResults xmlns=\"http://jaltenix.com/partial/results\">   <StartTime>2016-03-15T08:35:51</StartTime>   <EndTime>2016-03-15T08:35:51</EndTime>   <DeployObject>      <PackageObjectId>1000</PackageObjectId>      <StartTime>2016-03-15T08:35:51</StartTime>      <EndTime>2016-03-15T08:35:51</EndTime>      <Status>FAILED</Status>   </DeployObject></DeployResults>";
    DeployResult r = DeployResultsXMLUtil.singleton().unmarshal(new StringReader(xml));
    System.out.println(r.getStartTime().getTime());
    System.out.println(r.getEndTime().getTime());
    List<DeployObjectResult> doList = r.getDeployObjects();
    for (DeployObjectResult deployObject : doList) {
      System.out.println(deployObject.getPackageObjectId());
      System.out.println(deployObject.getStatus());
      System.out.println(deployObject.getStartTime().getTime());
      System.out.println(deployObject.getEndTime().getTime());
    }
    // Re-marshalling the parsed object lets the printed output be compared with the input
    // document.
    xml = DeployResultsXMLUtil.singleton().marshal(r);
    System.out.println(xml);
  }
}
