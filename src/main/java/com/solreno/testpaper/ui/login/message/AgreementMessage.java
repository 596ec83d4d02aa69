/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.solreno.testpaper.ui.login.message;

public class AgreementMessage {
}
