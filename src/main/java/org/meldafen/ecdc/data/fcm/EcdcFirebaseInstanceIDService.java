/*
 * Declares the instance-ID service, inheriting all behaviour from BaseInstanceIdService.
 */
package org.meldafen.ecdc.data.fcm;

import instanceid.BaseInstanceIdService;

public class EcdcFirebaseInstanceIDService extends BaseInstanceIdService {
}
