/*
 * Holds four text values as a mutable bean with one getter and one setter per field. No method
 * transforms, validates or links the values, so each getter returns exactly what its setter last
 * stored, or null if it was never set.
 */
package com.fentazo.wsd.kangaibang.bean.circle.friend;

public class FriendTreat {
        /**
         * Each field is a single String rather than a list, so packing several items into one
         * value, and splitting them out again, is left to whoever builds or reads the text.
         */
        private String SymptomAggregate;
        private String CheckProjectAggregate;
        private String DiseaseTransferAggregate;
        private String GeneDetectionAggregate;

        public String getSymptomAggregate() {
            return SymptomAggregate;
        }

        public void setSymptomAggregate(String symptomAggregate) {
            SymptomAggregate = symptomAggregate;
        }

        public String getCheckProjectAggregate() {
            return CheckProjectAggregate;
        }

        public void setCheckProjectAggregate(String checkProjectAggregate) {
            CheckProjectAggregate = checkProjectAggregate;
        }

        public String getDiseaseTransferAggregate() {
            return DiseaseTransferAggregate;
        }

        public void setDiseaseTransferAggregate(String diseaseTransferAggregate) {
            DiseaseTransferAggregate = diseaseTransferAggregate;
        }

        public String getGeneDetectionAggregate() {
            return GeneDetectionAggregate;
        }

        public void setGeneDetectionAggregate(String geneDetectionAggregate) {
            GeneDetectionAggregate = geneDetectionAggregate;
        }
    }
