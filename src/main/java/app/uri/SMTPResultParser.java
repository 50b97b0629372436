package app.uri;

import scan.DecodeResult;

public final class SMTPResultParser extends ResultParser {

  @Override
  public EmailAddressResult parse(DecodeResult theResult) {
    String space = getMassagedText(theResult);
    if (!space.startsWith("smtp:") && !space.startsWith("SMTP:")) {
      return null;
    }
    String body;
    // After the 5-character prefix, the variable subject first holds the address, and match takes
    // the subject once a colon is found.
    String subject = space.substring(5);
    String match = null;
    int ind = subject.indexOf(':');
    if (ind >= 0) {
      match = subject.substring(ind + 1);
      subject = subject.substring(0, ind);
      // Only the first colon after the subject starts the body, so the body itself may contain
      // colons.
      ind = match.indexOf(':');
      if (ind >= 0) {
        body = match.substring(ind + 1);
        match = match.substring(0, ind);
      } else body = null;
      return new EmailAddressResult(new String[]{subject}, null, null, match, body);
    } else {
      return new EmailAddressResult(new String[]{subject}, null, null, match, null);
    }

  }

}
