/*
 * Holds the app's fixed English text: a numbered outline of the steps, a prompt with five spoken
 * answer phrases for an unfinished purchase, affirmation and consent sentences, labels for details
 * about the ex, word lists for spoken dates, and two full terms-of-use texts. Nothing here keeps
 * state or does work; each member is static, so callers read fields or call the no-argument
 * methods by class name. The date arrays hold run-together lowercase words with no spaces or
 * hyphens. An entry's index is what turns a matched word back into a number, so the order of those
 * arrays is part of their meaning.
 */
package com.gartaren.x_your_ex.statics;

/**
 * Only static members are declared and no constructor is written, so Java supplies a public
 * no-argument one. An instance can be made but adds nothing, since every value is reached through
 * the class name. Every field is public, so any class can read it directly without a getter, and
 * every method is public and takes no arguments.
 */
public class Strings {




    /**
     * Returns the outline as a heading line, one blank line, then five numbered steps, each on its
     * own line. The last step has no newline after it, so text a caller appends needs its own
     * separator. The steps are only words: nothing in this class ties them to screens or to the
     * order the rest of the app runs in. A change in that order needs a matching edit here, and so
     * does a change in the count of four treatments named in step 4.
     */
    public static String mainText() {
        // Every operand is a string literal, so the whole expression is a constant expression: it
        // is joined once and each call returns the same interned String, with no per-call
        // concatenation cost. Some literals stop mid-sentence without a newline, for example one
        // ending in "and provides" followed by one starting " important instructions". Each such
        // continuation therefore starts with a space to keep the words apart, and dropping that
        // space would glue two words together in the shown text.
        return "What to expect from this complementary medicine app:\n\n" +
                "1. A short but vital introductory video that explains the rationale behind the treatment and provides" +
                " important instructions for getting the best results.\n" +
                "2. Evaluation of your emotional pain based on a questionnaire and voice analysis.\n" +
                "3. Payment.\n" +
                "4. First of 4 treatments aimed at eliminating emotional pain caused by your Ex and regaining emotional" +
                " immunity.\n" + "5. Scheduling your next appointment.";
    }

    /**
     * Returns the prompt for a purchase that was started but not completed. It asks the user to
     * say one of the options "below" but holds none of them itself: the five notBuyQ constants
     * hold those phrases. A caller must show them after this text for the prompt to make sense,
     * and if an option is added or removed there, nothing here needs to change because the header
     * names no count.
     */
    public static String notBuyHeader() {
        // The two literals meet at a sentence end, so the space at the end of the first one is
        // what separates "purchase." from "Please". As with mainText, the result is one constant
        // String with no trailing newline, ending in a colon that leads into the option list.
        return "We've noticed that although you clicked the BUY button, you did not complete the purchase. " +
                "Please indicate the reason by saying one of the options below:";
    }

    /**
     * First of the five answer phrases for the notBuyHeader prompt, numbered 1 to 5 in listing
     * order. Because these are constant variables, any class that reads them gets the text copied
     * in when that class is compiled. After one of these phrases is edited, every class that reads
     * it must be rebuilt too, or it keeps showing or matching the old wording.
     */
    public static final String notBuyQ1 = "Technical problem";
    /**
     * Second option, about how to pay rather than how much. The amount has its own option,
     * notBuyQ3, so keeping both lets a user tell the two complaints apart. Like notBuyQ3 it is a
     * two-word noun phrase with no punctuation.
     */
    public static final String notBuyQ2 = "Payment method";
    /**
     * Third option, the amount asked. Both terms texts speak of fees, but no price appears
     * anywhere in this class, so the phrase names the concern without any figure. At one word it
     * is one of the two shortest options, with notBuyQ5.
     */
    public static final String notBuyQ3 = "Price";
    /**
     * Fourth option. Unlike the first three it names no obstacle to paying, only a lack of
     * interest in buying at all. At five words it is the longest of the five option phrases.
     */
    public static final String notBuyQ4 = "Not interested in the product";
    /**
     * Fifth and last option, a catch-all for any reason the first four do not name. Listing it
     * last keeps the specific reasons ahead of it, so the open-ended choice is the one offered
     * after the others.
     */
    public static final String notBuyQ5 = "Other";

    /**
     * Four sentences, indexed 0 to 3, each starting with "It's OK". Index 0 does not mention the
     * ex, while indexes 1 to 3 do: seeing, not seeing, and letting go. The array is final only as
     * a reference, so its elements can still be reassigned by any code, and such a write would be
     * seen by every other reader. Callers must therefore treat it as read-only. Code that loops to
     * the length picks up added entries, while code that uses fixed indexes must change if entries
     * are reordered.
     */
    public static final String[] freeRecords = {"It's OK with me that the moon is white.", "It's OK for me to see my Ex.",
            "It's OK for me not to see my Ex.", "It's OK for me to let go of my Ex."};

    /**
     * Five consent statements, indexed 0 to 4, each a first-person claim for the user to affirm.
     * Entry 0 packs two claims into one string, age over eighteen and no serious mental illness,
     * so one affirmation covers both. Splitting it would add a sixth entry and shift every later
     * index by one. Its age of eighteen is the same bar termsStr sets in clauses 10 and 29, so if
     * that bar changes, entry 0 needs the same edit.
     */
    public static final String[] lcs_questions = {"I'm older than eighteen years of age. I don't suffer from a serious mental illness.",
            "I understand that this is a complimentary medicine treatment.", "I'm willing to provide the name of my ex.",
            "I understand that my personal information will remain confidential.",
            "I understand that my full attention is required for this treatment."};

    /**
     * Label for the ex's name. Three of the four ex labels, name, picture and information, are
     * short noun phrases built on the possessive "Ex's" with no punctuation, so they read as
     * headings or field titles. A wording change to one of them means checking the others for the
     * same style.
     */
    public static final String exName = "Ex's Name";
    /**
     * The only ex label written as a full question ending in a question mark, so it can stand
     * alone as a prompt. No answer choices for gender are defined in this class, so any choices
     * shown with it must come from the caller.
     */
    public static final String exGender = "What is your Ex's gender?";
    /**
     * Label for the ex's picture. This class holds only the label text, with no image, file name
     * or size limit, so nothing here constrains what the picture is.
     */
    public static final String exPicture = "Ex's Picture";
    /**
     * Label for general information about the ex, the broadest of the four. Like the name and
     * picture labels it ends with no colon or question mark, so any punctuation shown after it
     * must be added where it is displayed.
     */
    public static final String exInfo = "Ex's Information";

    /**
     * Years as run-together lowercase words, newest first: year = 2015 - index. Example: index 15
     * is "twothousand", 2015 - 15 = 2000, and index 16 is "nineteenninetynine", 1999. The 75
     * entries end at index 74, 1941, so a year outside 1941 to 2015 has no entry. Years 2001 to
     * 2015 include "and" and 2000 does not. In each decade of the 1900s the round year, such as
     * "nineteenninety", comes after the nine spellings that begin with it. Putting a newer year at
     * the front shifts every index, so the 2015 base must change with it.
     */
    public static final String[] yearDetect = {
            "twothousandandfifteen",
            "twothousandandfourteen",
            "twothousandandthirteen",
            "twothousandandtwelve",
            "twothousandandeleven",
            "twothousandandten",
            "twothousandandnine",
            "twothousandandeight",
            "twothousandandseven",
            "twothousandandsix",
            "twothousandandfive",
            "twothousandandfour",
            "twothousandandthree",
            "twothousandandtwo",
            "twothousandandone",
            "twothousand",
            "nineteenninetynine",
            "nineteenninetyeight",
            "nineteenninetyseven",
            "nineteenninetysix",
            "nineteenninetyfive",
            "nineteenninetyfour",
            "nineteenninetythree",
            "nineteenninetytwo",
            "nineteenninetyone",
            "nineteenninety",
            "nineteeneightynine",
            "nineteeneightyeight",
            "nineteeneightyseven",
            "nineteeneightysix",
            "nineteeneightyfive",
            "nineteeneightyfour",
            "nineteeneightythree",
            "nineteeneightytwo",
            "nineteeneightyone",
            "nineteeneighty",
            "nineteenseventynine",
            "nineteenseventyeight",
            "nineteenseventyseven",
            "nineteenseventysix",
            "nineteenseventyfive",
            "nineteenseventyfour",
            "nineteenseventythree",
            "nineteenseventytwo",
            "nineteenseventyone",
            "nineteenseventy",
            "nineteensixtynine",
            "nineteensixtyeight",
            "nineteensixtyseven",
            "nineteensixtysix",
            "nineteensixtyfive",
            "nineteensixtyfour",
            "nineteensixtythree",
            "nineteensixtytwo",
            "nineteensixtyone",
            "nineteensixty",
            "nineteenfiftynine",
            "nineteenfiftyeight",
            "nineteenfiftyseven",
            "nineteenfiftysix",
            "nineteenfiftyfive",
            "nineteenfiftyfour",
            "nineteenfiftythree",
            "nineteenfiftytwo",
            "nineteenfiftyone",
            "nineteenfifty",
            "nineteenfortynine",
            "nineteenfortyeight",
            "nineteenfortyseven",
            "nineteenfortysix",
            "nineteenfortyfive",
            "nineteenfortyfour",
            "nineteenfortythree",
            "nineteenfortytwo",
            "nineteenfortyone"
    };

    /**
     * Day numbers 1 to 31 as run-together lowercase cardinal words, so day = index + 1. Examples:
     * index 0 is "one", index 20 is "twentyone" (21), and index 30 is "thirtyone" (31). Ordinal
     * forms such as "first" or "twentieth" are not present, so only cardinal wording maps to an
     * index. The words carry no month, so whether a day exists in a given month, for example
     * "thirty" with February, is not settled by this list.
     */
    public static final String[] dayDetect = {
            "one",
            "two",
            "three",
            "four",
            "five",
            "six",
            "seven",
            "eight",
            "nine",
            "ten",
            "eleven",
            "twelve",
            "thirteen",
            "fourteen",
            "fifteen",
            "sixteen",
            "seventeen",
            "eighteen",
            "nineteen",
            "twenty",
            "twentyone",
            "twentytwo",
            "twentythree",
            "twentyfour",
            "twentyfive",
            "twentysix",
            "twentyseven",
            "twentyeight",
            "twentynine",
            "thirty",
            "thirtyone"
    };

    /**
     * Month names in lowercase, January at index 0 through December at index 11, so month number =
     * index + 1. The zero-based index lines up with the month constants of java.util.Calendar,
     * where JANUARY is 0. Example: "march" is at index 2, which is month 3 or Calendar.MARCH.
     * Because every entry is lowercase, text must be lowercased before an exact comparison with
     * these names.
     */
    public static final String[] monthDetects =
            {
                    "january",
                    "february",
                    "march",
                    "april",
                    "may",
                    "june",
                    "july",
                    "august",
                    "september",
                    "october",
                    "november",
                    "december"
            };



    /**
     * Returns one of the two terms-of-use texts as prose paragraphs under upper-case section
     * headings. It runs from opening definitions and age rules through description, payment,
     * license, disclaimers, liability, privacy, modification and termination, governing law,
     * miscellaneous and contact, then a closing line and two newlines. Paragraphs are split by a
     * blank line, while each heading is followed directly by its text on the next line. The layout
     * therefore depends on the text being shown in a view that renders newlines as line breaks.
     */
    public static String termsNew() {
        // The return is one constant expression of literals, so however long it is, it is built
        // once and the same String is returned on each call. The text mixes escaped straight
        // quotes with typographic quotes and apostrophes, which are non-ASCII characters, so they
        // come through only if this source is read with the character encoding it was saved in.
        // Several paragraphs end with a space before the newline, and some headings have a
        // trailing space. Those spaces are part of the string and are returned as written.
        return "These Terms of Use (the \"Terms\") shall govern your use of our XYourEx Application (the \"Software\"), which offers services of e-health treatment for emotional distress (the \"Services\") and is applicable on mobile devices, our website and/or any other media or platform, currently existing or as will be available in the future. The Software is operated by Example Health Ltd., an Israeli company (the \"Company\"). For the purposes of these Terms, “we,” “our,” “us,” refer to the Company, the providers and the operators of the Software. \n" +
                "\n" +
                "By using, downloading, installing or otherwise accessing the Software you agree to be bound by these Terms and confirm that you are able to read these Terms in the English language. In addition, by using the Software you represent that you are over 13 years old. If you are over 13 years of age but are not yet of legal age to form a binding contract (in many jurisdictions, this age is 18), then you must get your parent or guardian to read these Terms and agree to them for you before you use the Services. If you are a parent or guardian and you provide your consent to your child's registration with the Software, you agree to be bound by these Terms with respect of your child’s use of the Services. IF YOU DO NOT ACCEPT THESE TERMS, THEN YOU MAY NOT USE, DOWNLOAD, INSTALL, OR OTHERWISE ACCESS THE SOFTWARE. We have the right to presume that you have lawfully represented your capacity to accept these Terms whether directly or through a parent or guardian. \n" +
                "\n" +
                "DESCRIPTION OF THE SOFTWARE AND THE SERVICES\n" +
                "The Software may be obtained via download through either the Apple App Store (“Apple Store”) or the Google Play Store (“Google Play”), depending on the nature and compatibility of the device from which you will use or access the Software. You are solely responsible for ensuring that your devices are compatible with Apple Store or Google Play. We may occasionally need to carry out repairs, maintenance or introduce new facilities and functions, therefore access to the Software may be suspended or withdrawn to or from you personally or all users temporarily or permanently at any time and without notice. We may also impose restrictions on the length and manner of usage of any part of the Software for any reason. \n" +
                "\n" +
                "The Services consist of several treatment sessions and delivered on the basis of algorithm-based remote voice analysis. The purpose of the Services is to allow you to resolve and overcome an emotional blockage and to help you improve your own mental health. We do not require that any of the data provided to us (such as your name, birth of date, etc.) shall be true and correct, but in such event you shall acknowledge that the effectiveness of the Services may be affected. Any questions, sentences suggested, questionnaires and other materials provided through the Services, are based on our own proprietary algorithm, which is subjective and may be differ from one user to another and might be valued differently on different occasions.  \n" +
                "\n" +
                "Notwithstanding the foregoing, it is your own responsibility and risk how you use the Software and how the Services affect you. You acknowledge that we are not a health care provider, and do not provide you with any actual medical advice, medical or diagnostic services or prescribe medication. Under no circumstances can the Services replace psychological, psychiatric or other professional diagnosing and/or treatment by trained professionals and the Services are not intended to replace the relationship between you and your healthcare providers (as the case may be).  If you receive advice from a doctor or other qualified medical professional which conflicts with anything contained in the Services then the former should take precedence. Never disregard professional medical advice or delay in seeking it because of these Services. Do not use the Software for emergency medical needs. Any feeling of discomfort that you might experience in connection with your use of the Software must and should make you stop using it. If, having used the Software, you experience mental discomfort, including an urge to damage yourself or others, you must immediately seek professional help from a trained specialist or immediately contact emergency medical services such as 911.\n" +
                "\n" +
                "PAYMENT\n" +
                "In order to be able to access the Software and the Services, a one-time payment is required. The payment terms and method shall be governed by the applicable policies of Apple Store, Google Play and/or any other platform on which the Software is available to purchase. The Company hereby disclaims any warranty and shall not be liable for any damages relating to or in connection with the external third party payment services. In addition, any request for refunds shall be subject to the applicable policies of the above payment services concerning refunds. For the avoidance of any doubt, the Company does not deal directly with any payment issues, does not collect any bank account or credit card details from users, and does not have any access to such information. In addition, you hereby acknowledge that the Company shall not be required to pay any applicable taxes (such as withholding taxes, VAT, etc.) in connection with payments made by you under this Agreement, except for taxes which the Company is required to pay to the applicable tax authority which governs its activities. We reserve the right to change, from time to time, the fees charged from you, in our sole discretion. Nevertheless, no fees shall be applicable to you if you have not been notified and consented to them in advance. \n" +
                "\n" +
                "LICENSE AND PROPRIETARY RIGHTS\n" +
                "As between the Company and you, the Company is the owner of all legal right, title and interest in and to the Services and the Software and the Services and Software are protected by copyrights, trademarks, patents, or other proprietary rights and laws (whether those rights happen to be registered or not, and wherever in the world those rights may exist), and nothing in this Agreement shall be deemed as a grant of any such rights to you.\n" +
                "Subject to these Terms, the Company hereby grants you a personal, worldwide, royalty-free, non-exclusive, non-transferable license to use the Software and the Services.  This license is for the sole purpose of allowing you to utilize the Services as a personalized self-help system to help you improve your mental health, in the manner permitted by these Terms. \n" +
                "You may not (and you may not permit anyone else to) copy, modify, create a derivative work of, reverse engineer, decompile or otherwise attempt to extract the source code of the Software, Services or any part thereof.\n" +
                "\n" +
                "DISCLAIMER OF WARRANTIES\n" +
                "YOU EXPRESSLY UNDERSTAND AND AGREE THAT YOUR USE OF THE SERVICES IS AT YOUR SOLE RISK AND THAT THE SERVICES ARE PROVIDED “AS IS”. THE COMPANY AND ANY OF ITS OFFICERS, DIRECTORS, EMPLOYEES, SHAREHOLDERS, AFFILIATES, AGENTS, SUCCESSORS OR ASSIGNS, MAKE NO EXPRESS WARRANTIES AND DISCLAIM ALL IMPLIED WARRANTIES REGARDING THE SERVICES, INCLUDING IMPLIED WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE AND NON-INFRINGEMENT. WITHOUT LIMITING THE GENERALITY OF THE FOREGOING, THE COMPANY AND ANY OF ITS OFFICERS, DIRECTORS, EMPLOYEES, SHAREHOLDERS, AFFILIATES, AGENTS, SUCCESSORS OR ASSIGNS, DO NOT REPRESENT OR WARRANT TO YOU THAT: (A) YOUR USE OF THE SERVICES WILL MEET YOUR REQUIREMENTS, (B) YOUR USE OF THE SERVICES WILL BE UNINTERRUPTED, TIMELY, SECURE OR FREE FROM ERROR, AND (C) USAGE DATA PROVIDED THROUGH THE SERVICES WILL BE ACCURATE.\n" +
                "THE COMPANY SHALL NOT BE CONSIDERED TO OFFER THE APPROPRIATE COURSE OF TREATMENT FOR YOUR PARTICULAR HEALTH PROBLEM. YOU SHALL NOT USE THE SERVICES TO REPLACE YOUR RELATIONSHIP WITH A PHYSICIAN OR OTHER HEALTHCARE PROFESSIONAL AND SHOULD NOT RELY ON THE FOREGOING AS PROFESSIONAL MEDICAL ADVICE. THE SERVICES ARE NOT INTENDED IN ANY WAY TO BE A SUBSTITUTE FOR A MEDICAL EXAM OR PROFESSIONAL MEDICAL ADVICE, DIAGNOSIS, PRESCRIPTION OR TREATMENT. THE COMPANY DOES NOT RECOMMEND OR ENDORSE ANY SPECIFIC TESTS, PRODUCTS, PROCEDURES, OPINIONS OR OTHER INFORMATION THAT MAY BE MENTIONED THROUGH THE SERVICES. RELIANCE ON ANY INFORMATION PROVIDED THROUGH THE SERVICES, IS SOLELY AT YOUR OWN RISK. YOU SHALL NEVER DISREGARD PROFESSIONAL MEDICAL ADVICE OR DELAY IN SEEKING IT BECAUSE OF THE SERVICES. COMPANY SHALL NOT BE RESPONSIBLE FOR ANY CONSEQUENCES DUE TO ANY RELIANCE ON THE SERVICES AND CAN UNDER NO CIRCUMSTANCES BE HELD LIABLE FOR THE CONSEQUENCES OF YOUR USE OF THE SOFTWARE. Some jurisdictions do not allow the exclusion of implied warranties. In such jurisdictions, these warranties shall apply to the maximum extent possible.\n" +
                "\n" +
                "LIMITATION OF LIABILITY\n" +
                "YOU EXPRESSLY UNDERSTAND AND AGREE THAT THE COMPANY, OR ANY OF ITS OFFICERS, DIRECTORS, EMPLOYEES, SHAREHOLDERS, AFFILIATES, AGENTS, SUCCESSORS OR ASSIGNS, NOR ANY PARTY INVOLVED IN THE CREATION, PRODUCTION OR TRANSMISSION OF HELLOMIND, SHALL NOT BE LIABLE TO YOU OR ANYONE ELSE FOR ANY DIRECT, INDIRECT, INCIDENTAL, SPECIAL CONSEQUENTIAL OR EXEMPLARY DAMAGES WHICH MAY BE INCURRED BY YOU, HOWEVER CAUSED AND UNDER ANY THEORY OF LIABILITY. THIS SHALL INCLUDE, BUT NOT BE LIMITED TO, ANY LOSS OF PROFIT (WHETHER INCURRED DIRECTLY OR INDIRECTLY), ANY LOSS OF GOODWILL OR BUSINESS REPUTATION, ANY LOSS OF DATA SUFFERED, COST OF PROCUREMENT OF SUBSTITUTE GOODS OR SERVICES, OR OTHER INTANGIBLE LOSS. THESE LIMITATIONS SHALL APPLY NOTWITHSTANDING THE FAILURE OF ESSENTIAL PURPOSE OF ANY LIMITED REMEDY. THE LIMITATIONS ON COMPANY’S, AND ANYONE ON ITS BEHALF, LIABILITY TO YOU IN THIS SECTION SHALL APPLY WHETHER OR NOT COMPANY HAS BEEN ADVISED OF OR SHOULD HAVE BEEN AWARE OF THE POSSIBILITY OF ANY SUCH LOSSES ARISING. SOME STATES AND JURISDICTIONS MAY NOT ALLOW THE LIMITATION OR EXCLUSION OF LIABILITY FOR CERTAIN DIRECT, INCIDENTAL OR CONSEQUENTIAL DAMAGES, SO THE ABOVE LIMITATION OR EXCLUSION MAY NOT APPLY TO YOU.\n" +
                "IN NO EVENT SHALL COMPANY’S OR ANY OF ITS OFFICERS, DIRECTORS, EMPLOYEES, SHAREHOLDERS, AFFILIATES, AGENTS, SUCCESSORS OR ASSIGNS, LIABLITY TO YOU FOR ANY AND ALL DAMAGES, LOSSES, AND CAUSES OF ACTION (WHETHER IN CONTRACT, TORT (INCLUDING NEGLIGENCE), OR OTHERWISE) EXCEED THE LOWER OF (I) THE FEES ACTUALLY PAID BY YOU FOR THE USE OF THE SOFTWARE; OR (II) THE AMOUNT OF ONE HUNDRED DOLLARS ($100.00). \n" +
                "YOU AGREE THAT IN THE EVENT OF ANY PROBLEM WITH THE SOFTWARE OR ANY CONTENT OR SERVICES, YOUR SOLE AND EXCLUSIVE REMEDY IS TO CEASE USING THE SOFTWARE OR THE CONTENT OR SERVICES.\n" +
                "\n" +
                "PRIVACY POLICY \n" +
                "By using the Software, you agree that we may collect information about you. Please read our Privacy Policy to understand how information collected via the Software is used. The Privacy Policy can be found at http://www.app.example/privacy \n" +
                "\n" +
                "\n" +
                "\n" +
                "MODIFICATION AND TERMINATION OF SERVICES\n" +
                "You may terminate these Terms at any time by canceling your account on the Services and avoid accessing the Software. We reserve the right to change these Terms at any time without notice to you by posting changes on our website and/or by updating the mobile application to incorporate the new terms of use. You are responsible for regularly reviewing information posted online to obtain timely notice of such changes. Your continued use of the Software after changes are posted constitutes your acceptance of the amended Terms. If you do not agree with such changes, you can always stop using the Software.  Upon any termination these Terms will also terminate, but all provisions of these Terms which, by their nature, should survive termination, shall survive termination, including, without limitation, ownership provisions, warranty disclaimers, and limitations of liability.\n" +
                "\n" +
                "GOVERNING LAW AND JURISDICTION\n" +
                "By accessing the Software and by using the Service you agree that all matters relating to your access to, or use of, the Software and the Services shall be governed by the laws of the State of Israel. You also agree to submit to the exclusive jurisdiction of the competent courts in Tel Aviv, Israel (without respect to its conflict of laws principles) with respect to any matter relating to your access to or use of the Software and the Services, and no other courts or tribunals shall have jurisdiction over such matters. You agree that regardless of any statute or law to the contrary, any claim or cause of action arising out of or related to the use of the Software and Services or these Terms must be filed within one (1) year after such claim or cause of action arose.   \n" +
                "\n" +
                "MISCELLANEOUS\n" +
                "This Agreement is entered into between you and the Company. Apple, Inc. and/or Google, Inc. are not parties to this agreement and shall have no obligations with respect to the Software and/or the Services. \n" +
                "This Agreement constitutes the entire agreement between you and the Company in connection with the Software and the Services. If any provision in this Agreement shall be deemed unlawful, void, or for any reason unenforceable, then that provision shall be enforced to the maximum extent permissible, and the remainder of the Agreement shall remain in full force and effect. Any failure by the Company to enforce or exercise any provision hereunder shall not constitute a waiver of a right or provision. The Company may transfer, assign, sublicense or pledge in any manner whatsoever, any of its rights and obligations under this Agreement to any third party whatsoever, without notice and without the need to receive your consent.\n" +
                "\n" +
                "CONTACT US\n" +
                "If you have any questions relating to these Terms or need support of any kind in relation to the Software or Services, please contact us with any issue that may arise at support@mail.example  and we will do our best to answer you shortly. Currently, support is provided in Hebrew and English only.\n" +
                "\n" +
                "Last updated: September 7, 2016\n\n";
    }

    /**
     * Returns the other terms text, arranged as 46 numbered clauses under short group titles, with
     * sub-clauses 21.1 to 21.3 and 22.1 to 22.12. Each clause ends with a blank line. Most groups
     * close with "\n\n \n\n", a line holding only a space between two blank lines, which leaves a
     * wider gap before the next title. The text ends on the user's acceptance sentence with no
     * trailing newline, so anything appended needs its own break.
     */
    public static String termsStr() {
        // Each clause number is followed by a run of spaces that differs with the number's length:
        // six after one-digit clause numbers, two after two-digit ones, and wider runs after
        // sub-clause numbers. Those spaces are literal and returned as written, so a change in
        // spacing means editing each clause. Clauses 10 and 29 set the age bar at eighteen, the
        // same number as lcs_questions entry 0. As in the other methods, a literal that stops
        // mid-sentence ends with a space so the next literal's first word stays separate.
        return "The Application Does Not Provide or Replace Medical Advice\n\n" +
                "\"The App\", \"Us\" or \"We\" in these Terms shall include, where appropriate, also the owners of the App, " +
                "the managing body of the App and any of its operators, managers, employees, shareholders and anyone " +
                "acting on it's behalf.\n\n" +
                "PLEASE READ THESE TERMS CAREFULLY. THEY CONTAIN IMPORTANT INFORMATION REGARDING YOUR LEGAL RIGHTS" +
                " AND DUTIES AND RELEVANT REMEDIES. THESE TERM INCLUDE VARIOUS LIMITATIONS, EXCLUSIONS, AND A DISPUTE RESOLUTION " +
                "CLAUSE THAT GOVERNS HOW DISPUTES WILL BE RESOLVED.\n\n \n\n" +
                "These terms are a binding contract:\n\n" +
                "1.      \"The App/We/Us\". This Dr. Jane Roe's application, includes but not limited to any Internet, " +
                "cellular, tablet or other related service in any platform, that is intended to allow persons with emotional blockage that might harm or hinder said persons' daily lives to overcome such blockage, and any related or included service (hereby: \"the App\", \"Us\" or \"We\", as relevant). " +
                "Such definitions under these Terms include the App's operators, owners, employees, managers, suppliers and anyone on its behalf.\n\n" +
                "2.      These Terms. These Terms of Use also include our Privacy Policyand any relevant information throughout the App. (together hereby: \"these Terms\").\n\n" +
                "3.      A binding contract. These Terms are a binding contract between you, the user (hereby either \"You\" or \"User\") " +
                "and the App. as defined below (including its owners, operators, service providers, employees and anyone on its behalf, and apply to any use of any kind of the App or any part thereof.\n\n" +
                "4.      Any use is binding. Any use of the App. indicates your agreement to these Terms." +
                " If you do not agree to these Terms or to any part thereof, your sole remedy is to avoid making any use of any kind of the App." +
                " Any such use indicates your agreement to these Terms.\n\n" +
                "5.      Modification of the terms of use. We may, at our sole discretion, modify these Terms or any part thereof from time to time." +
                " In such a case, We will post the updated Terms on this page or on any other relevant page and will indicate at the bottom of this page the date these Terms were last revised." +
                " You agree to be bound to any changes to these Terms when you use the App or any of the services after any such modification is posted." +
                " Therefore, it is important and You are kindly asked to review the Terms regularly to ensure You are updated as to any changes that may apply to You." +
                " If You do not agree to abide by these or any future Terms, do not use or access (or continue to use or access) the App." +
                " Any continued use shall constitute acceptance of these Terms as amended.\n\n \n\n" +
                "The Application des not replace any medical treatment\n\n" +
                "6.      The App is for informational and support purposes only. The App is provided for informational and support purposes only and to be used as a supplementary knowledge source that is not intended to replace any medical advice, attention or treatment and is not to be used as a medical diagnostic or treatment, but as a support mechanism to help You cope and overcome your blockages and emotions.\n\n" +
                "7.      Any medical situation requires specific medical attention which the App does not replace. If You think you may have a medical or psychological emergency, please call your attending doctor or physician quickly. We do not recommend or endorse any specific medical treatments, tests, physicians, products, procedures, opinions, or other information that may be mentioned on the App. Reliance on any information provided by the App is solely at your own risk and is not recommended as replacement for medical or psychological treatment.\n\n" +
                "8.      Never disregard professional medical advice or delay in seeking it because of something the App has suggested.\n\n" +
                "9.      The use of the App is as-is, and at Your own risk.\n\n \n\n" +
                "Children's Privacy:\n\n" +
                "10.  We are committed to protecting the privacy of children. This App is not intended or designed to allow any activity of children under the age of 18. We do not collect personally identifiable information from any person we actually know is a child under the age of 18 and You are not allowed to use this App if you are under said age.\n\n \n\n" +
                "Registration to the App and information supplied to the App:\n\n" +
                "11.  Data submitted and documented. Upon registration You shall be asked to supply Us with Your name, gender, birth date, similar relevant data and an active e-mail address. You will also be requested to supply Us with a name of a person that invokes an un-wanted personal response. We do note require that any of such data be true and correct, but please note that the App.'s effect might differ if You use such inaccurate data, and You do this on your own risk. Any such data You supply us is registered and saved at our servers, alongside any recording (voice or otherwise), questionnaire and responses, and any other activity You may conduct with the App, all subject to our Privacy Policy\n\n" +
                "12.  Please note that any such data and recordings are kept on the App's servers, but may not all be accessible by your App in any later date.\n\n" +
                "13.  Fees may be charged for any service. The App reserves the right to charge any User for any use of the App and/or to change its fees from time to time in its sole discretion. Nevertheless, no fees shall be applicable to You if You have not been notified of them in advance.\n\n" +
                "14.  The App's activity is subjective and may vary. Any questions, sentences suggested, questionnaires and other materials included within the App, are based on our own proprietary algorithm, which is subjective and may be different from one User to another. Any response You may supply the App might be valued differently on different occasions, also based on your condition, surrounding, device, and various other factors.\n\n \n\n" +
                "Use of the App and Services\n\n" +
                "15.  The App is for personal and non-commercial use only. The App and the included services are for the personal or legitimate use of any specific User, and may not be used in connection with any commercial enterprises. Any part of the App or its services may NOT be duplicated or commercially used in any other way by any User or anyone on its behalf.\n\n" +
                "16.  Your use of the App should be as correct and good faith as possible. You are requested to use the App as explained therein, use it with care, answer correctly, keep the recommended dates and in general – try and use the App in a manner as consistent as possible with the methods suggested within. Please note that the App only supplies support and information and does not guarantee any results whatsoever, but use not in accordance with the App's instructions may hinder the results, cause you damage or just make the use less effective as we try to make it.\n\n" +
                "17.  The use may change at Our discretion. We do not undertake to let the use of the App stay as it is in any relevant date. The use of the App may be changed by Us on any day, and at any time, due to our own discretion and without any warrantee.\n\n" +
                "18.  Use of the App in suitable conditions. It is highly recommended to use the App in suitable conditions, either personal and environmental. For example, it is recommended to use the App while not tired, hungry or distracted, nor in a loud or noisy place. It is further recommended to act in accordance with the instructions requested by the App.\n\n" +
                "19.  The App might cause certain effects (such as lightheadedness and tiredness). Use of the App might cause personal effects such as lightheadedness, tiredness or the like.  Therefore, please consider carefully what you choose to do consequently to the use of the App and try to rest yourself a while before getting to other activity.\n\n" +
                "20.  Results may vary and are not guaranteed. As the App results are very dependant on various issues, such as your personality, your mood, your responses, your location and environment, etc., the results can never be guaranteed and are not controlled by Us.\n\n" +
                "21.  We Reserves the Right (but are not obligated) to do any or all of the following:\n\n" +
                "21.1.          Record any question, answer, voice answer or any other activity of any User (hereby \"Communication\") within the App.\n\n" +
                "21.2.          Terminate any User's access to the App or any of its parts or services, with or without cause, based on its sole discretion.\n\n" +
                "21.3.          Monitor, edit, delete, change or disclose any Communication, either by itself or to third parties.\n\n" +
                "22.  Prohibited activity. The following is a non inclusive list of the kinds of activities that may not be used with the App:\n\n" +
                "22.1.          Any commercial activity with the App or any of its content or services;\n\n" +
                "22.2.          Any use of the App or any of its services not in a manner ordinary intended to by the App;\n\n" +
                "22.3.          Making any use of the App, its algorithm or any copyrighted or trademarked materials contained therein;\n\n" +
                "22.4.          Harvesting or collecting email addresses or other contact information of Users from the App by any means;\n\n" +
                "22.5.          Anything that may be promoting any criminal conduct or misconduct, breaking the law or supporting it in any manner;\n\n" +
                "22.6.          Any use that promotes an unauthorized copy of copyrighted or trademarked work (either registered or not registered), posting any confidential information, etc.;\n\n" +
                "22.7.          Covering or obscuring any advertisements included in the App on Your (or any other) device;\n\n" +
                "22.8.          Any automated use of the App and services;\n\n" +
                "22.9.          Interfering with, disrupting, or creating an undue burden on the App or services or the networks or services connected to the App;\n\n" +
                "22.10.      Using the App or Services in a manner that is inconsistent with any and all applicable laws and regulations, interferes with or disrupts the App or its service or servers or networks connected to them, or disobeying any requirements, procedures, policies or regulations of networks connected to the App or Services.\n\n" +
                "22.11.      Interfering with users' use of the App or diminishing, hampering or changing in any manner any of the Users' use and/or enjoyment of the App and its services.\n\n" +
                "22.12.      We reserve the right to alter, suspend or discontinue the App (or any of its services) at any time for any reason without notice or cause. The App may be temporarily unavailable due to maintenance or malfunction of computer equipment or for other reasons.\n\n" +
                " \n\n" +
                "Proprietary Rights and Intellectual Property\n\n" +
                "23.  All rights reserved. The App and services include certain services, content, algorithms, questionnaires and other materials developed for the App and/or owned by it, such as copyrighted content, certain logos, various questions and recordings, etc. (the \"App's Content\"). The App's Content is protected by copyright, trademark, trade name, trade-secrets, know-how and/or other laws as applicable. The App owns and retains all rights in the App's Content and does not allow any use of the App's Content.\n\n" +
                "24.  No use of the App or its Content without prior agreement. No one may post, modify, distribute, copy, frame, republish, display, post, publish, reproduce, sell, disseminate in any way or make any other use of any of the App's Content, in whole or in part, without obtaining the prior written consent of the App.\n\n" +
                "25.  Limited personal license to use the App subject to these Terms. Provided that You are eligible for use of the App, you are granted a limited personal, revocable license to access and use the App and the App's Content solely for your personal, non-commercial use. Such license will be immediately and automatically revoked (with no need for further action) upon breach of the Terms or any relevant law or agreement or by notice of the App, if relevant.\n\n" +
                "26.  You agree to comply with all intellectual property rights laws during your use of this App and to prevent any unauthorized use of any part of the App or its Content.\n\n" +
                " \n\n" +
                "Third party advertisements\n\n" +
                "27.  The App may include third party's advertisements. We assume no responsibility for such advertisements, nor do we take any responsibility for the goods or services provided by any of the advertisers or to any warranty or undertaking detailed in such advertisement." +
                "\n\n" +
                "28.  Please note that such advertisements and sites or serevices they refer to, are subject to their own rules, laws, agreements, terms of use, privacy policy and other relevant requirements.\n\n" +
                "Termination\n\n" +
                "29.  Termination of Users' access. The App may terminate any User, download or use from any device and/or prohibit any User from using or accessing the App or its services for any reason, or no reason, at any time in its sole discretion, with or without notice, including if it believes that you are under 18 or for any other reason.\n\n" +
                "30.  Termination of App or any of its services. The App may also terminate its operations, all or any part thereof, permanently or temporarily at its own discretion. The App does not issue any warranty for continuance of any or all of its services and may terminate any or all of them at its own discretion, without notice to any one and at any time.\n\n \n\n" +
                "Disclaimers and lack of Warrantees\n\n" +
                "31.  THE APP IS ON AN \"AS IS\" BASIS. NO WARRANTEES. THE APP, THE APP AND ANY OF THE SERVICES ARE PROVIDED ON AN \"AS IS\" BASIS AND ANYONE ON ITS BEHALF, TO THE FULLEST EXTENT PERMITTED BY LAW, DISCLAIM ALL WARRANTIES, EITHER EXPRESS OR IMPLIED, STATUTORY OR OTHERWISE, INCLUDING BUT NOT LIMITED TO THE IMPLIED WARRANTIES OF MERCHANTABILITY, NON-INFRINGEMENT OF THIRD PARTIES' RIGHTS, AND FITNESS FOR PARTICULAR PURPOSE.\n\n" +
                "32.  No representations. Without limiting the foregoing, we make no representations or warranties about the accuracy, reliability, completeness, being up-to-date, or timeliness of the App and any of its content or services, software, text, graphics, links, algorithm, questionnaires, information, facts, views, opinions, statements, recommendations and communications provided on or through the use of the App.\n\n" +
                "33.  No responsibility or warrantee. The App may include and assumes no responsibility or supplies any warrantee for any error, omission, interruption, deletion, defect, delay in operation or transmission, communications line failure, technical malfunction of any communication network or lines, computer online systems, servers or providers, computer equipment, software, failure of any email or players due to technical problems, virus and malicious codes or traffic congestion on the Internet or on any of the Services or combination thereof, including any injury or damage to Users or to any person's device related to or resulting from the use of the App or any other defects in its contents or its operation.\n\n" +
                "34.  Third party advertisements. The App assumes no responsibility for third party advertisements.\n\n \n\n" +
                "Limitation of Liability\n\n" +
                "35.  NO LIABILITY (INCLUDING PERSONAL INJURY OR HARM). IN NO EVENT WILL THE APP (AS DEFINED ABOVE) OR ANYONE RELATED THERETO BE LIABLE TO ANYONE FOR ANY DAMAGES, INCLUDING WITHOUT LIMITATION DIRECT, INDIRECT, CONSEQUENTIAL, EXEMPLARY, INCIDENTAL, SPECIAL OR PUNITIVE DAMAGES, LOST PROFITS OR LOST DATA, PERSONAL INJURY, WRONGFUL DEATH, MENTAL OR PHYSICAL DAMAGES, ARISING IN ANY WAY THE APP, ITS THE SERVICE OR ANY USE THEREOF, OR THE INABILITY TO USE IT, WHETHER BASED ON WARRANTY, CONTRACT, TORT, OR ANY OTHER LEGAL THEORY, AND WHETHER OR NOT WE ARE ADVISED OF THE POSSIBILITY OF SUCH DAMAGES.\n\n" +
                "36.  AGGREGATED DAMAGES MIGHT NEVER EXCEED AGREED AMOUNT. IF, FOR ANY REASON. ANY COMPENTANT COURT SIX) MONTHS PRIOR TO THE OCCURRENCE OF THE RELEVANT DAMAGE.\n\n" +
                "37.  NO FEES – NO DAMAGES. IT IS SPECIFICALLY AND UNEQUIVOCALLY AGREED THAT IF NO FEES ARE PAID TO THE APP, THE USER SHALL NOT BE ENTITLED TO DAMAGES OF ANY KIND, REGARDLESS OF THE CAUSE OF ACTION.\n\n" +
                "38.  Limitation of the period of limitation for any claim of action. Any claims of any kind or cause whatsoever arising in connection with the App, the services or any use or misuse thereof must be brought within one (1) year of the date of the event giving rise to such action occurred. It is hereby specifically agreed that this article limits the period of limitation specified under any relevant law.\n\n \n\n" +
                "Disputes Resolution\n\n" +
                "39.  Exclusive jurisdiction in the courts of Tel Aviv, Israel. By using the App in any manner, You agree that in any dispute about or involving the App and its services in any manner, the dispute shall be exclusively governed by the laws of the State of Israel, without regard to conflict of law provisions and governed by these Terms. In such a case, you agree to an exclusive personal jurisdiction and venue solely in the competent courts in the district of Tel Aviv Jaffa.\n\n" +
                "40.  Optional arbitration. Either Us or You may demand that any dispute must be settled by arbitration utilizing the dispute resolution procedures of the Israeli Institute of Commercial Arbitration in Tel Aviv, Israel, provided that the foregoing shall not prevent the App from seeking injunctive relief in a court of competent jurisdiction. Upon such demand, this article will be regarding as an arbitration article in accordance with the Arbitration Law, 1968. The arbitrator will be subject to the Israeli law and to the procedural rules set by the Israeli Institute of Commercial Arbitration in Tel Aviv. The location of the arbitration shall be in Tel Aviv or an adjacent city.\n\n \n\n" +
                "Indemnity\n\n" +
                "41.  User shall indemnify and hold the App and anyone related thereto, harmless from any loss, liability, claim, demand, costs, damages or expenses, including reasonable attorneys' fees, made by any third party due to or arising out of the User's use of the App or any of the services or App Content, either by conduct or misconduct, any breach of these Terms (including User's representations, warranties or undertakings).\n\n \n\n" +
                "Other\n\n" +
                "42.  Any use is acceptance. The Terms herein are accepted upon the use of the App or any of the Services and is further affirmed by using the App.\n\n" +
                "43.  Entire Agreement. The Terms constitute the entire agreement between User and the App regarding any kind of use of the App and the services.\n\n" +
                "44.  No waiver. Failure of the App to exercise or enforce any right or provision of these Terms shall not operate as a waiver of such right or provision.\n\n" +
                "45.  Section titles – descriptive. The section titles above are for descriptive purposes only and are NOT to be construed as affecting the content of any relevant section or of other legal or contractual value.\n\n" +
                "46.  These Terms operate to the fullest extent permissible by law. If any provision of the Terms is unlawful, void or unenforceable, that provision is deemed severable from the Terms and does not affect the validity and enforceability of any remaining provisions.\n\n" +
                "Dr. Jane Roe's principle offices are based in Israel. " +
                "Therefore, the use of the App is supported in and directed solely to Israel." +
                " If You access the App from outside Israel, you do so at Your own risk and are responsible" +
                " for compliance with the laws of Your own jurisdiction.\n\n" +
                "I HAVE READ THIS AGREEMENT AND AGREE TO ALL OF THE PROVISIONS CONTAINED ABOVE.";
    }
}
