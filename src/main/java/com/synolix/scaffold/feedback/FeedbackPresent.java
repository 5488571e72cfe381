/*
 * Declares no members, so all behaviour comes from OXPresent typed to FeedbackFragment.
 */
package com.synolix.scaffold.feedback;

import com.synolix.ox.ui.OXPresent;

public class FeedbackPresent extends OXPresent<FeedbackFragment> {
}
