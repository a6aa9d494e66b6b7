/*
 * Holds a fixed set of public string constants, each a relative path of the form "voices/"
 * followed by the constant's own name, such as Q1 = "voices/Q1" or T2_5 = "voices/T2_5". The
 * constants are grouped by name prefix, and all of them are declared in one comma-separated static
 * final statement. Each value is a path with no file extension, so code that uses these constants
 * must pass them to a loader that accepts such paths. The class has no methods and no instance
 * state.
 */
package com.gartaren.x_your_ex.logic.voices;

/**
 * Every constant here is a static final String set from a literal, so it is a compile-time
 * constant that Java copies into each class that reads it; after changing a value, recompile the
 * classes that use it or they keep the old text. When adding a track, keep the same pattern of
 * prefix plus name so a value can be found from the constant's name alone. Class has no declared
 * constructor, so Java supplies a public no-argument one, but nothing is gained by creating an
 * instance.
 */
public class Voices {

    /*
    indicate voice path for each track.
     */

    public static final  String
            Q1 = "voices/Q1",
            Q2 = "voices/Q2",
            Q3 = "voices/Q3",
            Q4 = "voices/Q4",
            Q5 = "voices/Q5",
            Q6 = "voices/Q6",
            Q7 = "voices/Q7",
            Q8 = "voices/Q8",
            Q9 = "voices/Q9",
            Q10 = "voices/Q10",

    REC1 = "voices/REC1",
            REC2 = "voices/REC2",
            REC3 = "voices/REC3",
            REC4 = "voices/REC4",
            TC1 = "voices/TC1",
            TCN1 = "voices/TCN1",
            LC1 = "voices/LC1",
            LC2 = "voices/LC2",
            LC3 = "voices/LC3",
            LC4 = "voices/LC4",
            LC5 = "voices/LC5",
            LC6 = "voices/LC6",
            LC7 = "voices/LC7",
            LCN1 = "voices/LCN1",
            TQ1 = "voices/TQ1",
            TQ2 = "voices/TQ2",
            TQ3 = "voices/TQ3",
            TQ4 = "voices/TQ4",
            TQ5 = "voices/TQ5",
            ER1 = "voices/ER1",
            ER2 = "voices/ER2",
            ER3 = "voices/ER3",
            ER4 = "voices/ER4",
            ER5 = "voices/ER5",
            TR1 = "voices/TR1",
            TR2 = "voices/TR2",
            TRN1 = "voices/TRN1",
            LS1 = "voices/LS1",
            VC1 = "voices/VC1",
            VC2 = "voices/VC2",
            VC3 = "voices/VC3",


    T1_1 = "voices/T1_1",
            T1_2 = "voices/T1_2",
            T1_3 = "voices/T1_3",
            T1_4 = "voices/T1_4",
            T1_5 = "voices/T1_5",
            T1_6 = "voices/T1_6",
            T1_7 = "voices/T1_7",
            T1_8 = "voices/T1_8",
            T1_9 = "voices/T1_9",
            T2_1 = "voices/T2_1",
            T2_2 = "voices/T2_2",
            T2_3 = "voices/T2_3",
            T2_4 = "voices/T2_4",
            T2_5 = "voices/T2_5",
            T2_6 = "voices/T2_6",
            T3_1 = "voices/T3_1",
            T3_2 = "voices/T3_2",
            T3_3 = "voices/T3_3",
            T3_4 = "voices/T3_4",
            T4_1 = "voices/T4_1",
            T4_2 = "voices/T4_2",
            T4_3 = "voices/T4_3",
            T4_4 = "voices/T4_4",



            NT1 = "voices/NT1",
            NT2 = "voices/NT2",
            NT3 = "voices/NT3",
            NT4 = "voices/NT4",
            NTN1 = "voices/NTN1",
            NTN2 = "voices/NTN2",
            NTN4 = "voices/NTN4",
            NYN3 = "voices/NYN3",


    GN1 = "voices/GN1",
            GN2 = "voices/GN2",
            GN3 = "voices/GN3",
            GN4 = "voices/GN4",
            GN5 = "voices/GN5",
            GN6 = "voices/GN6",
            GN7 = "voices/GN7",
            GN8 = "voices/GN8",
            GN9 = "voices/GN9",
            GN10 = "voices/GN10",
            GN11 = "voices/GN11",
            GN12 = "voices/GN12",
            GN13 = "voices/GN13",
            GN14 = "voices/GN14",
            GN15 = "voices/GN15",
            GN16 = "voices/GN16",
            GN17 = "voices/GN17",
            GNN4 = "voices/GNN4",

    PI1 = "voices/PI1",
            PI2 = "voices/PI2",
            PI3 = "voices/PI3",
            PI4 = "voices/PI4",
            PI5 = "voices/PI5",
            PI6 = "voices/PI6",
            PI7 = "voices/PI7",
            PI8 = "voices/PI8",
            PIN3 = "voices/PIN3",
            PIN4 = "voices/PIN4",
            PIN5 = "voices/PIN5",
            PIN7 = "voices/PIN7",
            PIN8 = "voices/PIN8",
            PIN9 = "voices/PIN9",

            EI1 = "voices/EI1",
            EI2 = "voices/EI2",
            EI3 = "voices/EI3",
            EI3_2 = "voices/EI3_2",
            EI4 = "voices/EI4",
            EI5 = "voices/EI5",
            EIN4 = "voices/EIN4",

            EP1 = "voices/EP1",
            EPN1 = "voices/EPN1",

            EV1 = "voices/EV1",
            EV2 = "voices/EV2",
            EV3 = "voices/EV3",
            EVN2 = "voices/EVN2",

            FM1V = "voices/FM1V",
            FM2 = "voices/FM2",
            FMN2 = "voices/FMN2";



}
